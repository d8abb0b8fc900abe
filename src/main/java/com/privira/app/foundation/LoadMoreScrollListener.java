/*
 * Scroll listener that asks its BaseSwipeListFragment for the next page once the list has reached
 * its bottom.
 */
package com.privira.app.foundation;

import android.support.v7.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final BaseSwipeListFragment owner;

    public LoadMoreScrollListener(BaseSwipeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Load the next page once the list can no longer scroll down
        if (recyclerView.getLayoutManager().getChildCount() > 0
                && recyclerView.canScrollVertically(-1)
                && !recyclerView.canScrollVertically(1)) {
            // This needs at least one child and room to scroll up, so a list that fits on one
            // screen never pages. It runs on every onScrolled call while the list stays at the
            // bottom.
            owner.loadNextPage();
        }
    }

}
