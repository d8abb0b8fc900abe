/*
 * Creates SearchFragment label view holders for SearchResultAdapter. Each holder gets the
 * adapter's fragment so it can read the keyword and open the fuller search.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SearchLabelViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final SearchResultAdapter owner;

    SearchLabelViewHolderFactory(SearchResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new SearchFragment.LabelViewHolder(this.owner.fragment, parent);
    }
}
