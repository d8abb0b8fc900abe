package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import java.util.Comparator;

final class CourseProgressComparator2 implements Comparator<CourseEntity> {

    final CourseHomeFragment fragment;

    CourseProgressComparator2(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(CourseEntity lhs, CourseEntity rhs) {
        CourseProgressEntity progress = lhs.courseProgress();
        return progress.compare(rhs.courseProgress(), progress);
    }

}
