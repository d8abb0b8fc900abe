/*
 * List adapter for the schedule screen: one course header row followed by one row per workout,
 * with the view holder chosen by the item's class.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class ScheduleAdapter extends RecyclerListAdapter {
    final CourseScheduleActivity activity;

    ScheduleAdapter(CourseScheduleActivity activity) {

        this.activity = activity;
        registerFactory(CourseEntity.class, new CourseHeaderViewFactory(this));
        registerFactory(WorkoutEntity.class, new WorkoutViewFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        // Row 0 is the course and row n is workout n-1: with three workouts, position 2 gives
        // workouts.get(1), and the count is 4.
        return position == 0 ? this.activity.course : this.activity.workouts.get(position - 1);
    }

    @Override
    public final int getItemCount() {
        return (this.activity.course != null ? 1 : 0) + this.activity.workouts.size();
    }
}
