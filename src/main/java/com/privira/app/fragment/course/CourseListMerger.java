/*
 * Merges the two lists emitted by combineLatest in CourseListRefreshTask: every course of the
 * first (subscribed) list is removed from the second (recommended) list, which is changed in place
 * and returned.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;

import java.util.List;

final class CourseListMerger implements rx.functions.Func2<List<CourseEntity>, List<CourseEntity>, List<CourseEntity>> {
    final CourseListFragment fragment;

    CourseListMerger(CourseListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final List<CourseEntity> call(List<CourseEntity> excluded, List<CourseEntity> courses) {
        return CourseListFragment.excludeCourses(excluded, courses);
    }
}
