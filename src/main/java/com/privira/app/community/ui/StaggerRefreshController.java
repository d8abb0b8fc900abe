package com.privira.app.community.ui;

import com.privira.app.foundation.RefreshController;

/**
 * A pull to refresh goes to the fragment's onRefresh, a load of the next page to its isListEmpty;
 * the fragment's subclasses implement both.
 */
final class StaggerRefreshController extends RefreshController {

    final StaggerFeedFragment fragment;

    StaggerRefreshController(StaggerFeedFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        fragment.onRefresh();
    }

    @Override
    public final void onCancelled() {
        fragment.isListEmpty();
    }
}
