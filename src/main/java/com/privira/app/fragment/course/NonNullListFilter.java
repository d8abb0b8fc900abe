/*
 * Rx filter predicate that lets a course list through whenever it is non-null; an empty list still
 * passes.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;

import java.util.List;

import rx.functions.Func1;

final class NonNullListFilter implements Func1<List<CourseEntity>, Boolean> {
    final CourseHomeFragment fragment;

    NonNullListFilter(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(List<CourseEntity> courseEntities) {
        return courseEntities != null;
    }
}
