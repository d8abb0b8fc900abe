/*
 * Calls the fragment's hideKeyboard when the user starts dragging the followee list; the settling
 * and idle states are ignored.
 */
package com.privira.app.fragment;

import android.support.v7.widget.RecyclerView;

final class FolloweeScrollListener extends RecyclerView.OnScrollListener {

    FolloweeScrollListener(FolloweeListFragment owner) {
        this.owner = owner;
    }

    final FolloweeListFragment owner;

    @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            owner.hideKeyboard();
        }
    }
}
