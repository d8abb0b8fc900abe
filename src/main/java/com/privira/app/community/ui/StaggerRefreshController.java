package com.privira.app.community.ui;

import com.privira.app.foundation.RefreshController;

/**
 * First page goes to onRefresh, the next page to isListEmpty; subclasses implement both.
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
