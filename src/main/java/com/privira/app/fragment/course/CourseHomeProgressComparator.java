/*
 * Orders courses by their progress entities and leaves the actual comparison to
 * CourseProgressEntity.compare.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import java.util.Comparator;

final class CourseHomeProgressComparator implements Comparator<CourseEntity> {

    final CourseHomeFragment fragment;

    CourseHomeProgressComparator(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(CourseEntity lhs, CourseEntity rhs) {
        CourseProgressEntity progress = lhs.courseProgress();
        // The left course's progress is both the receiver and the second argument, and the right
        // course's progress is the first argument.
        return progress.compare(rhs.courseProgress(), progress);
    }

}
