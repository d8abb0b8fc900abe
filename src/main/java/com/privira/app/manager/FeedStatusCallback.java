package com.privira.app.manager;

import com.privira.app.event.StickyBooleanEvent;
import com.privira.app.entity.FeedStatusEntity;
import com.privira.app.errors.ActionSubscriber;

/**
 * Receives feed-status results on the main thread.
 */
final class FeedStatusCallback extends ActionSubscriber {

    final FeedStatusPoller poller;

    FeedStatusCallback(FeedStatusPoller feedStatusPoller) {
        this.poller = feedStatusPoller;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Runs on completion. onError clears the flag when the request fails, so later start()
        // calls can poll again.
        poller.running.set(false);
    }

    @Override
    public void onError(Throwable e) {
        poller.running.set(false);
        super.onError(e);
    }

    @Override
    public void onNext(Object statusObject) {
        // Only a positive count posts true. A zero count posts nothing and leaves the earlier
        // sticky value in place.
        boolean hasUpdate = ((FeedStatusEntity) statusObject).getCount() > 0;
        if (hasUpdate) {
            StickyBooleanEvent.postSticky(true);
        }
    }
}
