/*
 * Handles the close choice in a course player dialog.
 */
package com.privira.app.activity.course;

import android.content.DialogInterface;

final class CoursePlayCloseListener implements DialogInterface.OnClickListener {

    final CoursePlayActivity activity;

    CoursePlayCloseListener(CoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stopwatch stops before the dialog goes away, and the log upload tagged close runs
        // last.
        activity.stopStopwatch();
        dialog.dismiss();
        activity.uploadLog("close");
    }

}
