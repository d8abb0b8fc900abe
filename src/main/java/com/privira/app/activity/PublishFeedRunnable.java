/*
 * Wraps the activity's publishFeed call in a Runnable so it can be posted or run later.
 */
package com.privira.app.activity;

final class PublishFeedRunnable implements Runnable {

    final MediaPublishActivity activity;

    PublishFeedRunnable(MediaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.publishFeed();
    }
}
