package com.privira.app.foundation;

import android.support.annotation.CallSuper;

import com.privira.app.errors.RequestCallback;

/**
 * Request callback that ties the owner's refresh spinner and loading flag to the request's
 * lifetime.
 */
public abstract class RefreshCallback<T> extends RequestCallback<T> {

    final BaseSwipeListFragment owner;

    public RefreshCallback(BaseSwipeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        // Only the first start of an overlapping request turns the spinner on.
        if (!owner.refreshPending) {
            if (owner.swipeRefreshLayout != null) {
                owner.swipeRefreshLayout.setRefreshing(true);
            }
            owner.refreshPending = true;
        }
    }

    @CallSuper
    @Override
    public void onFinish() {
        if (owner.pagingListener != null) {
            owner.pagingListener.stopRefreshing();
        }
        // The empty view shows its empty text after a success and its error text after a failure.
        owner.updateEmptyState(!hasError());
    }

}
