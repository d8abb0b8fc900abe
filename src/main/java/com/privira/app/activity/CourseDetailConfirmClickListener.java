/*
 * Handles the dialog's confirm click. It unsubscribes the current course through the activity's
 * static helper and does not check which button index was passed in.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

final class CourseDetailConfirmClickListener implements DialogInterface.OnClickListener {

    final CourseDetailSingleActivity activity;

    CourseDetailConfirmClickListener(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CourseDetailSingleActivity.unsubscribeCourse(activity);
    }
}
