/*
 * Connects a hot-tag row's cover image, tag name and share-count fields to their views by id, and
 * sets them back to null on unbind so the holder keeps no views.
 */
package com.privira.app.community.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class DiscoveryHeaderViewHolder$HotTagViewHolder$$ViewBinder<T extends DiscoveryHeaderViewHolder.HotTagViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail and name the field, so after a successful bind
    // all three fields are set.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.tag_name, "field 'tagName'");
    target.tagName = finder.castView(view, R.id.tag_name, "field 'tagName'");
    view = finder.findRequiredView(source, R.id.share_times, "field 'shareTimes'");
    target.shareTimes = finder.castView(view, R.id.share_times, "field 'shareTimes'");
  }

  @Override
  public void unbind(T target) {
    target.cover = null;
    target.tagName = null;
    target.shareTimes = null;
  }
}
