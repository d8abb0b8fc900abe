/*
 * Time picker listener for the schedule header: it stores the chosen time as the activity's
 * notifyTime, refreshes the HH:mm text, then saves the reminder through
 * CourseScheduleActivity.saveNotifyTime.
 */
package com.privira.app.activity;

import java.util.Date;

import com.privira.app.ui.OnTimeSetListener;

final class NotifyTimeSelectedListener implements OnTimeSetListener {

    final ScheduleHeaderViewHolder holder;

    NotifyTimeSelectedListener(ScheduleHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTimeSet(Date time) {
        this.holder.activity.notifyTime = time;
        this.holder.updateNotifyTime();
        CourseScheduleActivity.saveNotifyTime(this.holder.activity);
    }
}
