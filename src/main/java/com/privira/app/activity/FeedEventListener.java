/*
 * Subscriber that passes each feed action event to the activity's static applyFeedAction, so all
 * handling stays in ViewPagerFeedActivity.
 */
package com.privira.app.activity;

import com.privira.app.event.FeedActionEvent;
import com.privira.app.event.FeedActionSubscriber;

final class FeedEventListener extends FeedActionSubscriber {

    final ViewPagerFeedActivity activity;

    FeedEventListener(ViewPagerFeedActivity viewPagerFeedActivity) {
        activity = viewPagerFeedActivity;
    }

    @Override
    public void onEvent(FeedActionEvent event) {
        ViewPagerFeedActivity.applyFeedAction(activity, event);
    }

}
