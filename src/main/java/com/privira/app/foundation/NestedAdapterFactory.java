/*
 * Makes item holders for a nested list by passing each request to the holder of the
 * NestedItemAdapter it was given.
 */
package com.privira.app.foundation;

import android.view.ViewGroup;

final class NestedAdapterFactory implements ViewHolderFactory<BaseViewHolder> {

  final NestedItemAdapter adapter;

  NestedAdapterFactory(NestedItemAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final BaseViewHolder createViewHolder(ViewGroup parent) {
    return adapter.holder.createViewHolder(parent);
  }
}
