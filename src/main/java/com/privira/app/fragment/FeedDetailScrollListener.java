/*
 * Hides the comment input's keyboard as soon as the user starts dragging the feed detail list;
 * settling and programmatic smooth scrolls leave the keyboard as it is.
 */
package com.privira.app.fragment;

import android.support.v7.widget.RecyclerView;

final class FeedDetailScrollListener extends RecyclerView.OnScrollListener {
    FeedDetailScrollListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    final FeedDetailFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.commentView.hideKeyboard();
        }
    }
}
