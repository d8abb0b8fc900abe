/*
 * Creates SearchSpecFragment result view holders for article items. Each holder gets the adapter's
 * fragment so it can reach that fragment's state.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SearchSpecArticleViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchSpecAdapter adapter;

    SearchSpecArticleViewHolderFactory(SearchSpecAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new SearchSpecFragment.ResultViewHolder(this.adapter.fragment, parent);
    }
}
