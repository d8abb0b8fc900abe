/*
 * Dialog button listener that calls CourseScheduleActivity.exitPlan; the dialog and which-button
 * arguments are ignored, so any button it is attached to exits the plan.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

final class ScheduleDialogClickListener implements DialogInterface.OnClickListener {

    final CourseScheduleActivity activity;

    ScheduleDialogClickListener(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CourseScheduleActivity.exitPlan(this.activity);
    }
}
