/*
 * Adapter for the staggered grid. Its rows are the fragment's items list, read in place, so rows
 * that subclasses add, such as a header, are counted too. It can be subclassed and registered with
 * per-class factories.
 */
package com.privira.app.community.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * Shows the fragment's items; rows that are feeds get a staggered grid cell.
 */
class StaggerFeedAdapter extends RecyclerListAdapter {

    final StaggerFeedFragment fragment;

    StaggerFeedAdapter(StaggerFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // By default every row gets a feed cell; rows of other kinds rely on the factories
        // registered on this adapter.
        return new StaggerFeedFragment.StaggerFeedViewHolder(fragment, parent);
    }

    @Override
    public final Object getItem(int position) {
        // Reads the fragment's items at call time, so the adapter must be notified after that list
        // changes.
        return fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }
}
