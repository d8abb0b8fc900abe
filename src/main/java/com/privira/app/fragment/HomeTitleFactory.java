/*
 * Creates the HomeTitleHolder row used for HomePageFragment.HomeTitle items in the home list,
 * giving it the home fragment reached through the adapter.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class HomeTitleFactory implements ViewHolderFactory<BaseViewHolder> {

    final HomePageAdapter adapter;

    HomeTitleFactory(HomePageAdapter baseRecyclerListAdapter) {
        adapter = baseRecyclerListAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HomeTitleHolder(adapter.fragment, parent);
    }
}
