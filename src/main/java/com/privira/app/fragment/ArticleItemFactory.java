/*
 * Creates the row holder for single ArticleEntity items in the home list. It gives the holder the
 * fragment's activity for inflation, and this factory so that clicks can reach the fragment
 * through the adapter.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ArticleItemFactory implements ViewHolderFactory<BaseViewHolder> {

    final HomePageAdapter adapter;

    ArticleItemFactory(HomePageAdapter baseRecyclerListAdapter) {
        adapter = baseRecyclerListAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleItemHolder(this, adapter.fragment.getActivity(), parent);
    }
}
