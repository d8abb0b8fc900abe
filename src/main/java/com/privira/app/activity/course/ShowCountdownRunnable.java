/*
 * Prepares the ready countdown display: shows the ready label, sets the progress status to 0 and
 * shows the formatted 3000 ms starting value.
 */
package com.privira.app.activity.course;

import android.view.View;

final class ShowCountdownRunnable implements Runnable {
    ShowCountdownRunnable(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void run() {
        activity.readyText.setVisibility(View.VISIBLE);
        activity.courseProgress.setStatus(0);
        activity.readyTimeText.setText(activity.formatTime(3000));
    }
}
