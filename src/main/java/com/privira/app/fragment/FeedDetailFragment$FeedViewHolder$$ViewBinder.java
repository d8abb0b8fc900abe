/*
 * Fills the five feed sub-view fields of FeedDetailFragment.FeedViewHolder from an inflated row,
 * and clears them on unbind. Each id is looked up with findRequiredView and cast to the field's
 * type by castView. The string names the field in the failure raised when a view is missing.
 */
package com.privira.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.privira.app.R;

public class FeedDetailFragment$FeedViewHolder$$ViewBinder<T extends FeedDetailFragment.FeedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedHeaderView, "field 'feedHeaderView'");
    target.feedHeaderView = finder.castView(view, R.id.feedHeaderView, "field 'feedHeaderView'");
    view = finder.findRequiredView(source, R.id.feedMediaView, "field 'feedMediaView'");
    target.feedMediaView = finder.castView(view, R.id.feedMediaView, "field 'feedMediaView'");
    view = finder.findRequiredView(source, R.id.feedContentView, "field 'feedContentView'");
    target.feedContentView = finder.castView(view, R.id.feedContentView, "field 'feedContentView'");
    view = finder.findRequiredView(source, R.id.feedActionView, "field 'feedActionView'");
    target.feedActionView = finder.castView(view, R.id.feedActionView, "field 'feedActionView'");
    view = finder.findRequiredView(source, R.id.feedPraiseView, "field 'feedPraiseView'");
    target.feedPraiseView = finder.castView(view, R.id.feedPraiseView, "field 'feedPraiseView'");
  }

  /**
   * Drops the references to the five sub-views set in bind, mirroring its order.
   */
  @Override public void unbind(T target) {
    target.feedHeaderView = null;
    target.feedMediaView = null;
    target.feedContentView = null;
    target.feedActionView = null;
    target.feedPraiseView = null;
  }
}
