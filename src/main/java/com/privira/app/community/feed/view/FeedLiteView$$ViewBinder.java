/*
 * Binds a FeedLiteView's two children by id, casting imageView to PicassoView while keeping
 * iconVideo as a plain View; unbind clears both fields.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;
import com.privira.app.view.PicassoView;

public class FeedLiteView$$ViewBinder<T extends FeedLiteView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.<PicassoView>castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iconVideo, "field 'iconVideo'");
    target.iconVideo = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.iconVideo = null;
  }
}
