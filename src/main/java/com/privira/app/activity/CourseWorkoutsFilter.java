/*
 * RxJava predicate that passes a course only when both the course and its workout list are
 * non-null.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func1;

final class CourseWorkoutsFilter implements Func1<CourseEntity, Boolean> {

    final CourseDetailSingleActivity activity;

    CourseWorkoutsFilter(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Boolean call(CourseEntity courseEntity) {
        // A course with an empty but non-null workout list still passes.
        return courseEntity != null && courseEntity.workouts() != null;
    }
}
