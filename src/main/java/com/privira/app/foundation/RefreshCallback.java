package com.privira.app.foundation;

import android.support.annotation.CallSuper;

import com.privira.app.callback.RequestCallback;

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
    public final void onRequestStarted() {
        // Only the first start of an overlapping request turns the spinner on.
        if (!owner.loading) {
            if (owner.getRefreshLayout() != null) {
                owner.getRefreshLayout().setRefreshing(true);
            }
            owner.loading = true;
        }
    }

    @CallSuper
    @Override
    public void onRequestEnded() {
        if (owner.pagingListener != null) {
            owner.pagingListener.stopRefreshing();
        }
        // The empty state gets the inverse of isListEmpty, so a list with items passes false.
        owner.setEmptyState(!isListEmpty());
    }

}
