/*
 * Runnable that scrolls the schedule list to today's workout, using the calendar's status for
 * today; it does nothing when today has no status or its workout index is -1.
 */
package com.privira.app.activity;

import com.privira.app.course.DayStatus;
import com.privira.app.util.DateUtils;

final class ScheduleAdvanceRunnable implements Runnable {

    final CourseScheduleActivity activity;

    ScheduleAdvanceRunnable(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DayStatus todayStatus = this.activity.scheduleCalendar.getDayStatus(DateUtils.today().getTime());
        int todayIndex = todayStatus != null ? todayStatus.workoutIndex : -1;
        if (todayIndex != -1) {
            // One is added because adapter row 0 is the course header, so workout index 2 maps to
            // row 3.
            CourseScheduleActivity.scrollToWorkout(this.activity, todayIndex + 1);
        }
    }
}
