/*
 * Closes FeedDetailActivity when a feed action event of type 1 arrives for the feed the activity
 * is showing.
 */
package com.privira.app.activity;

import com.privira.app.event.FeedActionEvent;
import com.privira.app.event.FeedActionSubscriber;

final class FeedDetailFinishListener extends FeedActionSubscriber {
    final FeedDetailActivity activity;
    /**
     * The id of the feed shown by the activity. Events for any other feed are ignored.
     */
    final String feedId;

    FeedDetailFinishListener(FeedDetailActivity activity, String feedId) {
        this.activity = activity;
        this.feedId = feedId;
    }

    @Override
    public final void onEvent(FeedActionEvent feedActionEvent) {
        // Only type 1 events are handled; every other type does nothing.
        if (feedActionEvent.type == 1) {
            String deletedId = feedActionEvent.feed.id();
            if (deletedId.equals(this.feedId)) {
                this.activity.finish();
            }
        }
    }
}
