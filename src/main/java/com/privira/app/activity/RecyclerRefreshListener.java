/*
 * Passes a pull-to-refresh gesture on to the activity only when it has a loader and no load is
 * already requested; otherwise the gesture starts nothing.
 */
package com.privira.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;

public final class RecyclerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecyclerListActivity activity;

    public RecyclerRefreshListener (RecyclerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        boolean shouldReload = activity.loader != null
                && !activity.loadRequested;
        if (shouldReload) {
            activity.onRefresh();
        }
    }

}
