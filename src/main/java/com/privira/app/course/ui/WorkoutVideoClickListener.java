/*
 * A tap hands the row's WorkoutSetItem, captured when the listener was made, to the play activity.
 * The item carries the course, the workout and the indices that locate the set.
 */
package com.privira.app.course.ui;

import android.view.View;

import com.privira.app.activity.course.StarPlanCoursePlayActivity;
import com.privira.app.course.star.WorkoutSetItem;

/**
 * Plays the set of the row from its position in the workout.
 */
final class WorkoutVideoClickListener implements View.OnClickListener {
    final StarPlanDayFragment.WorkoutViewHolder holder;
    final WorkoutSetItem item;

    WorkoutVideoClickListener(StarPlanDayFragment.WorkoutViewHolder holder, WorkoutSetItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // getActivity returns null once the fragment is detached, so the start call gets whatever
        // the fragment holds at tap time.
        StarPlanCoursePlayActivity.start(this.holder.fragment.getActivity(), this.item);
    }
}
