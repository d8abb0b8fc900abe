/*
 * Creates group header view holders for the hot-keyword list.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SearchGroupViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchHotKeyAdapter adapter;

    SearchGroupViewHolderFactory(SearchHotKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // SearchHotKeyAdapter registers this factory for SearchHotKeyGroup items, and each holder
        // gets the adapter's fragment.
        return new SearchHotKeyFragment.GroupViewHolder(this.adapter.fragment, parent);
    }
}
