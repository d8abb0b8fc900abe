/*
 * Fills and clears the seven header views of a notification HeaderViewHolder in ButterKnife's
 * generated-binder form.
 */
package com.privira.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class NotificationFragment$HeaderViewHolder$$ViewBinder<T extends NotificationFragment.HeaderViewHolder> implements ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to the field's type; findRequiredView throws when
   * the id is absent, and the quoted field name is used only in that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iconComment, "field 'iconComment'");
    target.iconComment = finder.castView(view, R.id.iconComment, "field 'iconComment'");
    view = finder.findRequiredView(source, R.id.areaComment, "field 'areaComment'");
    target.areaComment = finder.castView(view, R.id.areaComment, "field 'areaComment'");
    view = finder.findRequiredView(source, R.id.iconPraise, "field 'iconPraise'");
    target.iconPraise = finder.castView(view, R.id.iconPraise, "field 'iconPraise'");
    view = finder.findRequiredView(source, R.id.areaPraise, "field 'areaPraise'");
    target.areaPraise = finder.castView(view, R.id.areaPraise, "field 'areaPraise'");
    view = finder.findRequiredView(source, R.id.iconRefer, "field 'iconRefer'");
    target.iconRefer = finder.castView(view, R.id.iconRefer, "field 'iconRefer'");
    view = finder.findRequiredView(source, R.id.areaRefer, "field 'areaRefer'");
    target.areaRefer = finder.castView(view, R.id.areaRefer, "field 'areaRefer'");
    view = finder.findRequiredView(source, R.id.areaSystemNotification, "field 'areaSystemNotification'");
    target.areaSystemNotification = finder.castView(view, R.id.areaSystemNotification, "field 'areaSystemNotification'");
  }

  /**
   * Nulls every bound field so the holder drops its view references; bind must run again before
   * the fields are used.
   */
  @Override public void unbind(T target) {
    target.iconComment = null;
    target.areaComment = null;
    target.iconPraise = null;
    target.areaPraise = null;
    target.iconRefer = null;
    target.areaRefer = null;
    target.areaSystemNotification = null;
  }
}
