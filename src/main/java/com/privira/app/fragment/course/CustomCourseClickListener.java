/*
 * Reports a read statistic for a tapped custom course through the adapter's fragment context. It
 * sends the course id as text and its type, with the remaining fields empty, and checks the
 * adapter's editMode on each tap.
 */
package com.privira.app.fragment.course;

import com.privira.app.course.ui.CourseClickListener;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.statistic.StatisticReporter;

final class CustomCourseClickListener implements CourseClickListener {

    final CustomCourseAdapter adapter;

    CustomCourseClickListener(CustomCourseAdapter deliveredCourseAdapter) {
        adapter = deliveredCourseAdapter;
    }

    @Override
    public final void onClick(CourseEntity course) {
        if (adapter.editMode) {
            StatisticReporter.reportReadWithType(adapter.fragment.getContext(),course.id() + "",course.courseType(),"","");
        } else {
            StatisticReporter.reportReadWithType(adapter.fragment.getContext(),course.id() + "",course.courseType(),"","");
        }
    }
}
