/*
 * Rx filter predicate that passes a course entity only when both the entity and its workouts are
 * non-null, so incomplete entities are dropped from the stream.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func1;

final class CourseValidityFilter implements Func1<CourseEntity, Boolean> {
    final CourseHomeFragment fragment;

    CourseValidityFilter(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(CourseEntity courseEntity) {
        return courseEntity != null && courseEntity.workouts() != null;
    }
}
