package com.privira.app.community.ui;

import com.privira.app.foundation.RefreshController;

/**
 * Finished (first page) goes to onRefreshRequested and cancelled (next page) goes to isListEmpty;
 * subclasses override those hooks.
 */
final class FeedRefreshCallbacks extends RefreshController {

    final BaseFeedListFragment owner;

    FeedRefreshCallbacks(BaseFeedListFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        owner.onRefreshRequested();
    }

    @Override
    public final void onCancelled() {
        owner.isListEmpty();
    }
}
