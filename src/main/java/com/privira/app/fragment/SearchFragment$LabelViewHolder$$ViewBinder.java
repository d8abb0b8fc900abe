/*
 * Connects SearchFragment.LabelViewHolder to its item layout: bind looks up the label text view
 * and the "view more" view by id in source and stores them in the holder's fields, and unbind
 * clears both fields again.
 */
package com.privira.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchFragment$LabelViewHolder$$ViewBinder<T extends SearchFragment.LabelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
    target.viewMore = finder.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.viewMore = null;
  }
}
