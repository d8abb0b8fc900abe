/*
 * Rx predicate that gives Boolean true only when the course has a workout list that is non-null
 * and non-empty; a null list or an empty one both give false.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;

final class HasWorkoutsFunc implements rx.functions.Func1 {

    final CourseScheduleActivity activity;

    HasWorkoutsFunc(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object course) {
        return ((CourseEntity) course).workouts() != null && !((CourseEntity) course).workouts().isEmpty();
    }
}
