/*
 * Builds the row that the adapter registers for recommend section footers: a CustomCourseAdapter
 * holder over the fragment's recommendCourses list rather than its custom courses.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseScheduleViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseHomeAdapter adapter;

    CourseScheduleViewHolderFactory(CourseHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CustomCourseAdapter(adapter.fragment, parent, adapter.fragment.recommendCourses);
    }
}
