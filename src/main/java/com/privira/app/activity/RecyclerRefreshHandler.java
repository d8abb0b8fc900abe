/*
 * Ends a refresh cycle for a list activity. Both finishing and cancelling hide the swipe spinner
 * and clear loadRequested, so the next pull or request can start a new cycle.
 */
package com.privira.app.activity;

public abstract class RecyclerRefreshHandler {

    final RecyclerListActivity activity;

    public RecyclerRefreshHandler (RecyclerListActivity activity) {
        this.activity = activity;
    }

    public void onFinished() {
        stopRefreshing();
    }

    public void onCancelled()
    {
        stopRefreshing();
    }

    public final void stopRefreshing()
    {
        if (activity.swipeLayout != null) {
            activity.swipeLayout.setRefreshing(false);
        }

        activity.loadRequested = false;
    }


}
