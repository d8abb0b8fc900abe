/*
 * Creates the custom course row for the course home list: a CustomCourseAdapter holder over the
 * fragment's customCourses, which CourseListSubscriber refills on each load.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseListViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseHomeAdapter adapter;

    CourseListViewHolderFactory(CourseHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CustomCourseAdapter(adapter.fragment, parent, adapter.fragment.customCourses);
    }
}
