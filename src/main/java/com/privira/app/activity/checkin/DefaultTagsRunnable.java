/*
 * Places the starting tags on the media: a special tag when the image counts as a newer push, and
 * a topic tag when the activity has a topic. The point fields are set before each createTag call.
 */
package com.privira.app.activity.checkin;

import com.privira.app.R;
import com.privira.app.util.ScreenMetrics;

final class DefaultTagsRunnable implements Runnable {

    final MediaHandleActivity activity;

    DefaultTagsRunnable(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MediaHandleActivity.isNewerPushImage()) {
            // Both coordinates come from the screen width, so a 1080-pixel width gives (540, 540),
            // and the topic tag below uses (360, 360).
            activity.pointX = ScreenMetrics.INSTANCE.getScreenWidth() / 2;
            activity.pointY = ScreenMetrics.INSTANCE.getScreenWidth() / 2;
            activity.addTagView(activity.createTag(activity.getString(R.string.fresh_user_report),
                    "special"));
        }
        if (activity.topic != null) {
            activity.pointX = ScreenMetrics.INSTANCE.getScreenWidth() / 3;
            activity.pointY = ScreenMetrics.INSTANCE.getScreenWidth() / 3;
            activity.addTagView(activity.createTag(activity.topic.title(),
                    "topic"));
        }
    }
}
