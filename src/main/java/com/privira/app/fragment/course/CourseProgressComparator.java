/*
 * Orders courses for the own-courses list by delegating to the left course's progress entity,
 * calling its compare with the right course's progress and that same left progress as arguments.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import java.util.Comparator;

final class CourseProgressComparator implements Comparator<CourseEntity> {

    final CourseListFragment fragment;

    CourseProgressComparator(CourseListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final int compare(CourseEntity lhs, CourseEntity rhs) {
        CourseProgressEntity lhsProgress=lhs.courseProgress();
        return lhsProgress.compare(rhs.courseProgress(),lhsProgress);
    }
}
