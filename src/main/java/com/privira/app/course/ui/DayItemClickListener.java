/*
 * Opens a workout day from the week list when the user is subscribed to the course; otherwise it
 * starts the join-course flow.
 */
package com.privira.app.course.ui;

import android.content.Intent;
import android.view.View;

import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.WorkoutEntity;

final class DayItemClickListener implements View.OnClickListener {
    final StarPlanWeekFragment.DayViewHolder holder;
    /**
     * Adapter position of the clicked row; the day index passed on is position - 1.
     */
    final int position;
    final WorkoutEntity workout;

    DayItemClickListener(StarPlanWeekFragment.DayViewHolder holder, WorkoutEntity workoutEntity, int position) {
        this.holder = holder;
        this.workout = workoutEntity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (CourseManager.getInstance().isSubscribed(this.holder.fragment.courseId)) {
            Intent createIntentFromIndices;
            // Relax days and other days use two different intent builders but the same request
            // code; both get position - 1, so row 3 opens day index 2.
            if ("relax".equals(this.workout.scheduleType())) {
                createIntentFromIndices = StarPlanDayActivity.createIntentFromIndices(this.holder.fragment.getContext(), this.holder.fragment.course.id(), this.holder.fragment.periodIndex, this.position - 1);
                this.holder.fragment.startActivityForResult(createIntentFromIndices, StarPlanWeekFragment.REQUEST_CODE);
                return;
            }
            createIntentFromIndices = StarPlanDayActivity.createIntentWithIndices(this.holder.fragment.getContext(), this.holder.fragment.course.id(), this.holder.fragment.periodIndex, this.position - 1);
            this.holder.fragment.startActivityForResult(createIntentFromIndices, StarPlanWeekFragment.REQUEST_CODE);
            return;
        }
        // If the user is not subscribed to courseId, the click joins the course instead of opening
        // the day.
        StarPlanWeekFragment.joinCourse(this.holder.fragment);
    }
}
