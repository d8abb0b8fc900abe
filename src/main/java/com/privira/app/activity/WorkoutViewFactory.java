/*
 * Factory, registered in ScheduleAdapter for WorkoutEntity rows, that creates a
 * CourseScheduleActivity.WorkoutViewHolder tied to the adapter's activity for each new workout
 * row.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WorkoutViewFactory implements ViewHolderFactory<BaseViewHolder> {

    final ScheduleAdapter adapter;

    WorkoutViewFactory(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CourseScheduleActivity.WorkoutViewHolder(this.adapter.activity, parent);
    }
}
