/*
 * Handles a course player dialog button that only closes the dialog, leaving the stopwatch and the
 * rest of the activity as they are.
 */
package com.privira.app.activity.course;

import android.content.DialogInterface;

final class CoursePlayDismissListener implements DialogInterface.OnClickListener {

    final CoursePlayActivity activity;

    CoursePlayDismissListener(CoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
