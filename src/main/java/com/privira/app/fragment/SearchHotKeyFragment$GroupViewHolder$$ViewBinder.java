/*
 * Stores the group title TextView of SearchHotKeyFragment.GroupViewHolder from the row view in
 * bind, failing if R.id.textView is absent, and drops the reference in unbind.
 */
package com.privira.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchHotKeyFragment$GroupViewHolder$$ViewBinder<T extends SearchHotKeyFragment.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
