/*
 * Creates SearchFragment user view holders for SearchResultAdapter. Each holder is built with the
 * adapter's fragment so it can use that fragment's state.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SearchUserViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchResultAdapter owner;

    SearchUserViewHolderFactory(SearchResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new SearchFragment.UserViewHolder(this.owner.fragment, parent);
    }
}
