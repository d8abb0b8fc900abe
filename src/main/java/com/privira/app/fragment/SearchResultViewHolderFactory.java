/*
 * Creates SearchFragment result view holders for SearchResultAdapter. Each holder is built with
 * the adapter's fragment so it can use that fragment's state.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SearchResultViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchResultAdapter owner;

    SearchResultViewHolderFactory(SearchResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new SearchFragment.ResultViewHolder(this.owner.fragment, parent);
    }
}
