/*
 * Creates filter rows for FilterListAdapter, giving each one the fragment that owns the bitmap,
 * the catalog and the selection.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class FilterViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final FilterListAdapter adapter;

    FilterViewHolderFactory(FilterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Holders reach shared state only through this fragment reference.
        return new FilterViewHolder(adapter.fragment, parent);
    }
}
