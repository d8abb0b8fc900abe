/*
 * Creates the feed section row for FeedEntity items in the home list. The row is backed by the
 * fragment's feeds list, which HomePageDataCallback clears and refills in place.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class FeedFactory implements ViewHolderFactory<BaseViewHolder> {

    final HomePageAdapter adapter;

    FeedFactory(HomePageAdapter baseRecyclerListAdapter) {
        adapter = baseRecyclerListAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new FeedSectionHolder(this, parent, adapter.fragment.feeds);
    }
}
