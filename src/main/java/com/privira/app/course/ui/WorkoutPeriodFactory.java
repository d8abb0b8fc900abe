/*
 * Builds the period row holder for WorkoutPeriodEntity items in CourseAdapter, passing the
 * adapter's fragment and the parent to StarPlanCourseFragment.WorkoutPeriodViewHolder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WorkoutPeriodFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseAdapter adapter;

    WorkoutPeriodFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new StarPlanCourseFragment.WorkoutPeriodViewHolder(adapter.fragment, parent);
    }
}
