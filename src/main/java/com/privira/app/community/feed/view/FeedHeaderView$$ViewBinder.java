/*
 * Binds the header layout's child views to the fields of a FeedHeaderView. bind looks up each id
 * in source and casts it to the field's type, and unbind nulls the same five fields so the target
 * stops holding the views. bind must run against an inflated header layout, because every lookup
 * is required.
 */
package com.privira.app.community.feed.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;
import com.privira.app.community.relation.FollowView;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;

public class FeedHeaderView$$ViewBinder<T extends FeedHeaderView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView'");
    target.mAvatarView = finder.<PicassoView>castView(view, R.id.avatar, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.more_opetation, "field 'mMoreView'");
    target.mMoreView = finder.<ImageView>castView(view, R.id.more_opetation, "field 'mMoreView'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameView'");
    target.mUserNameView = finder.<ProfileTextView>castView(view, R.id.user_name, "field 'mUserNameView'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'mCreateTimeView'");
    target.mCreateTimeView = finder.<TextView>castView(view, R.id.create_time, "field 'mCreateTimeView'");
    view = finder.findRequiredView(source, R.id.viewActonFollow, "field 'viewActonFollow'");
    target.viewActonFollow = finder.<FollowView>castView(view, R.id.viewActonFollow, "field 'viewActonFollow'");
  }

  /**
   * Clears exactly the fields set in bind; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mAvatarView = null;
    target.mMoreView = null;
    target.mUserNameView = null;
    target.mCreateTimeView = null;
    target.viewActonFollow = null;
  }
}
