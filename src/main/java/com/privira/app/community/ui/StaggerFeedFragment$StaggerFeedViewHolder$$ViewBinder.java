/*
 * ButterKnife binder for the staggered feed view holder. bind looks up each required view in the
 * row and assigns it to the matching holder field. unbind sets those fields back to null so the
 * holder no longer references the views.
 */
package com.privira.app.community.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class StaggerFeedFragment$StaggerFeedViewHolder$$ViewBinder<T extends StaggerFeedFragment.StaggerFeedViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the row has no view with this id, and the error message names the
    // target field.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.textViewContent, "field 'textViewContent'");
    target.textViewContent = finder.castView(view, R.id.textViewContent, "field 'textViewContent'");
    // iconVideo is declared as a plain View, so it is assigned without a castView type check.
    view = finder.findRequiredView(source, R.id.iconVideo, "field 'iconVideo'");
    target.iconVideo = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.imageLayout = null;
    target.textViewContent = null;
    target.iconVideo = null;
  }
}
