package com.privira.app.community.ui;

import android.support.v7.widget.RecyclerView;

/**
 * While new feeds are flagged, scrolling down hides the new-feeds button and scrolling up shows it
 * again.
 */
final class ScrollButtonListener extends RecyclerView.OnScrollListener {

    final FollowingFeedFragment fragment;

    ScrollButtonListener(FollowingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.isLoggedIn) {
            return;
        }
        if (dy > 0) {
            fragment.hideNewFeedButton();
        } else if (dy < 0) {
            fragment.showNewFeedButton();
        }
    }
}
