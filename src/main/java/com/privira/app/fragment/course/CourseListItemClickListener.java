/*
 * On a course click, reports a read statistic with the course's type, using the fragment's context
 * reached through the factory and adapter.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.viewholder.CourseEntityClickListener;

final class CourseListItemClickListener implements CourseEntityClickListener {

    final CourseListItemViewHolderFactory factory;

    CourseListItemClickListener(CourseListItemViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onClick(CourseEntity course) {
        // The id is made a string by concatenating it with an empty string, and the last two
        // fields are passed empty.
        StatisticReporter.reportReadWithType(factory.adapter.fragment.getContext(),course.id()+"",course.courseType(),"","");
    }
}
