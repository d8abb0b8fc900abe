/*
 * Handles the answer to a topic request. On success it appends each topic title to the activity's
 * topicTags list, creating the list if needed. If the list then has any titles, it opens them as
 * "topic" tags in expandTagLayout beside the topic button. Success and failure both run the
 * ActivityErrorCallback handling first and then dismiss the progress dialog if there is one.
 */
package com.privira.app.activity.checkin;

import android.graphics.Point;
import android.util.TypedValue;

import com.privira.app.entity.TopicEntity;
import com.privira.app.foundation.ActivityErrorCallback;

import java.util.ArrayList;

/**
 * Keeps the loaded topic titles for later taps and opens them beside the topic button; either
 * outcome closes the loading dialog.
 */
final class TopicListCallback extends ActivityErrorCallback<TopicEntity[]> {

    final MediaHandleActivity activity;

    TopicListCallback(MediaHandleActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(TopicEntity[] result) {
        super.onRequestSuccess(result);
        // The dialog may never have been created, so it is dismissed only when present.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (activity.topicTags == null) {
            activity.topicTags = new ArrayList<>();
        }
        // A null result adds nothing. Titles are appended, not replaced, so a second successful
        // answer adds its titles after those already kept.
        if (result != null) {
            for (TopicEntity entity : result) {
                activity.topicTags.add(entity.title());
            }
        }
        if (!activity.topicTags.isEmpty()) {
            // Same placement as a tap on the topic button when the titles are already known.
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33,
                    activity.getResources().getDisplayMetrics());
            // The x is the button's left edge, and the y centres a 33dp row on the button. At
            // density 2 the offset is 66px, so a button 100px high at top 400 gives y = 400 + 50 -
            // 33 = 417.
            Point point = new Point(activity.topicTypeButton.getLeft(), activity.topicTypeButton.getTop()
                    + activity.topicTypeButton.getHeight() / 2 - offset / 2);
            activity.expandTagLayout.addTags(activity.topicTags, "topic", point);
            activity.expandTagLayout.expand();
        }
    }

    @Override
    public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
