/*
 * Ties a list request to the activity's refresh state. onStart shows the swipe spinner and sets
 * loadRequested only once per load cycle, and only when a swipe layout exists.
 * RecyclerRefreshHandler.stopRefreshing clears the flag again.
 */
package com.privira.app.activity;

import android.support.annotation.CallSuper;

import com.privira.app.errors.RequestCallback;

public abstract class RecyclerListRequestCallback<T> extends RequestCallback<T> {

    final RecyclerListActivity activity;

    public RecyclerListRequestCallback(RecyclerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        if (!activity.loadRequested && activity.swipeLayout != null) {
            activity.swipeLayout.setRefreshing(true);
            activity.loadRequested = true;
        }
    }

    @Override
    @CallSuper
    public final void onFinish() {
        if (activity.loader != null) {
            activity.loader.stopRefreshing();
        }
        // Passes true only when the request ended without an error.
        activity.setEmptyState(!hasError());
    }

}
