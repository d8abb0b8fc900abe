/*
 * Builds the row holder for ProfileEntity items in the course list, passing CourseAdapter's
 * fragment and the parent to StarPlanCourseFragment.CoachViewHolder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CoachFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseAdapter adapter;

    CoachFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new StarPlanCourseFragment.CoachViewHolder(adapter.fragment, parent);
    }
}
