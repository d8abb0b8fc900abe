package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/**
 * Makes the holder for each hot keyword row in the list.
 */
final class SearchKeywordViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchHotKeyAdapter adapter;

    SearchKeywordViewHolderFactory(SearchHotKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new SearchHotKeyFragment.KeywordViewHolder(this.adapter.fragment, parent);
    }
}
