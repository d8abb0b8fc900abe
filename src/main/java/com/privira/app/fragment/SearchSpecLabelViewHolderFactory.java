/*
 * Creates SearchSpecFragment label view holders for the section headers in the result list. Each
 * holder gets the adapter's fragment so it can use that fragment's state.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SearchSpecLabelViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchSpecAdapter adapter;

    SearchSpecLabelViewHolderFactory(SearchSpecAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new SearchSpecFragment.LabelViewHolder(this.adapter.fragment, parent);
    }
}
