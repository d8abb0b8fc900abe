/*
 * Connects DiscoveryHeaderViewHolder's bannerView and mRecyclerView fields to views found by id in
 * the source, and sets them back to null on unbind.
 */
package com.privira.app.community.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class DiscoveryHeaderViewHolder$$ViewBinder<T extends DiscoveryHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field name in its message when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.bannerView = null;
    target.mRecyclerView = null;
  }
}
