package com.privira.app.activity;

import com.privira.app.view.DateSelectListener;

import java.util.Date;

/**
 * A day picked in the schedule calendar opens that day of the course.
 */
final class ScheduleDateSelectListener implements DateSelectListener {
    final CourseScheduleActivity activity;

    ScheduleDateSelectListener(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(Date date, boolean fromUser) {
        if (fromUser && activity.course != null) {
            activity.startActivityForResult(CourseDetailSingleActivity.createIntent(activity.activity, activity.course, date), 100);
        }
    }
}
