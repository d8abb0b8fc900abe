/*
 * Creates SearchSpecFragment user view holders for SearchUserEntity items. Each holder gets the
 * adapter's fragment so it can reach that fragment's state.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SearchSpecUserViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchSpecAdapter adapter;

    SearchSpecUserViewHolderFactory(SearchSpecAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new SearchSpecFragment.UserViewHolder(this.adapter.fragment, parent);
    }
}
