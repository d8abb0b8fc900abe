/*
 * On an index change, broadcasts an intent carrying the new position in the played-set-count
 * extra, sent through the activity's own activity field.
 */
package com.privira.app.activity.course;

import android.content.Intent;

import com.privira.app.view.IndexCallback;

final class ManualPlayedSetCallback implements IndexCallback {
    ManualPlayedSetCallback(CoursePlayManualActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayManualActivity activity;

    @Override
    public final void onIndexChanged(int pos) {
        // Receivers must register this exact action string to get the notice.
        Intent giveNoticeIntent = new Intent("com.privira.app.action.play.specifid,action.set");
        giveNoticeIntent.putExtra("com.privira.app.has.played.set.count", pos);
        activity.activity.sendBroadcast(giveNoticeIntent);
    }
}
