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
        // Runs only on completion. If the request errors, running stays true and later start()
        // calls do nothing.
        poller.running.set(false);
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
