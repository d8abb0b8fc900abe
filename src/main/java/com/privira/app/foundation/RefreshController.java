/*
 * Base for paging controllers of a BaseSwipeListFragment; finishing and cancelling both end the
 * refresh through stopRefreshing.
 */
package com.privira.app.foundation;

public abstract class RefreshController {

    public final BaseSwipeListFragment owner;

    public RefreshController(BaseSwipeListFragment owner) {
        this.owner = owner;
    }

    public void onFinished() {
        stopRefreshing();
    }

    public void onCancelled() {
        stopRefreshing();
    }

    public final void stopRefreshing() {
        if (owner.swipeRefreshLayout != null) {
            owner.swipeRefreshLayout.setRefreshing(false);
        }
        // Clearing this lets PullToRefreshListener accept the next pull and lets
        // RefreshCallback.onStart show the spinner again.
        owner.refreshPending = false;
    }

}
