package com.privira.app.foundation;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Handles the swipe gesture by refreshing the list of its owner.
 */
public final class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseSwipeListFragment owner;

    public PullToRefreshListener(BaseSwipeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        // A pull is ignored while a load runs or when there is no paging listener.
        boolean refresh = (owner.pagingListener != null) && (!owner.refreshPending);
        if (refresh) {
            owner.refreshList();
        }
    }

}
