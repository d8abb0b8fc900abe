/*
 * ButterKnife binder for the system notification view holder. bind assigns the content text, date
 * text, preview image and detail view from the row, failing when any required id is missing.
 * unbind clears all four fields.
 */
package com.privira.app.community.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class SystemNotificationFragment$SystemNotificationViewHolder$$ViewBinder<T extends SystemNotificationFragment.SystemNotificationViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView checks that the found view matches the field's declared type, and the error message
    // names the field.
    view = finder.findRequiredView(source, R.id.textViewContent, "field 'textViewContent'");
    target.textViewContent = finder.castView(view, R.id.textViewContent, "field 'textViewContent'");
    view = finder.findRequiredView(source, R.id.textViewDate, "field 'textViewDate'");
    target.textViewDate = finder.castView(view, R.id.textViewDate, "field 'textViewDate'");
    view = finder.findRequiredView(source, R.id.imageViewPre, "field 'imageViewPre'");
    target.imageViewPre = finder.castView(view, R.id.imageViewPre, "field 'imageViewPre'");
    // viewDetail is a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.viewDetail, "field 'viewDetail'");
    target.viewDetail = view;
  }

  @Override public void unbind(T target) {
    target.textViewContent = null;
    target.textViewDate = null;
    target.imageViewPre = null;
    target.viewDetail = null;
  }
}
