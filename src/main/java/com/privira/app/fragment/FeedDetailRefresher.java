/*
 * Refresh controller for the feed detail screen. When a refresh finishes, it requests the feed by
 * id, passes whether no feed is loaded yet, and routes the result to FeedDetailCallback.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;

final class FeedDetailRefresher extends RefreshController {
    FeedDetailRefresher(FeedDetailFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    final FeedDetailFragment fragment;

    @Override
    public void onFinished() {
        fragment.subscribe(FitTimeRequests.getFeed(fragment.feedId, fragment.feed == null), new FeedDetailCallback(FeedDetailRefresher.this));
    }
}
