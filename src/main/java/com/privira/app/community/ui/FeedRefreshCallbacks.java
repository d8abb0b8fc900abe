package com.privira.app.community.ui;

import com.privira.app.foundation.RefreshController;

/**
 * Finished goes to isListEmpty and cancelled goes to onRefreshRequested; subclasses override those
 * hooks.
 */
final class FeedRefreshCallbacks extends RefreshController {

    final BaseFeedListFragment owner;

    FeedRefreshCallbacks(BaseFeedListFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        owner.isListEmpty();
    }

    @Override
    public final void onCancelled() {
        owner.onRefreshRequested();
    }
}
