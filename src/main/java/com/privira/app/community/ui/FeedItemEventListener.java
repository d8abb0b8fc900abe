/*
 * Passes each FeedActionEvent to the fragment's onFeedItemEvent; it is registered in onViewCreated
 * through EventPoster.cacheSubscriber.
 */
package com.privira.app.community.ui;

import com.privira.app.event.FeedActionEvent;
import com.privira.app.event.FeedActionSubscriber;

final class FeedItemEventListener extends FeedActionSubscriber {

    final BaseFeedListFragment owner;

    FeedItemEventListener(BaseFeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(FeedActionEvent event) {
        owner.onFeedItemEvent(event);
    }
}
