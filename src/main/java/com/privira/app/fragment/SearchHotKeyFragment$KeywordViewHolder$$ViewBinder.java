/*
 * Looks up the keyword TextView of SearchHotKeyFragment.KeywordViewHolder by R.id.textView when a
 * row is bound, and sets the field back to null in unbind so that the holder keeps no view.
 */
package com.privira.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchHotKeyFragment$KeywordViewHolder$$ViewBinder<T extends SearchHotKeyFragment.KeywordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
