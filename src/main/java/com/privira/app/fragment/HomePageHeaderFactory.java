/*
 * Creates the HomeStoryHolder row used for the RecyclerListAdapter.ItemHeader item in the home
 * list, passing it the home fragment.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class HomePageHeaderFactory implements ViewHolderFactory<BaseViewHolder> {

    final HomePageAdapter adapter;

    HomePageHeaderFactory(HomePageAdapter baseRecyclerListAdapter) {
        adapter = baseRecyclerListAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HomeStoryHolder(adapter.fragment, parent);
    }
}
