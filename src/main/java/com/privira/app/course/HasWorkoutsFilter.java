/*
 * Filter predicate that lets a course through only when its sorted workout list is non-empty,
 * dropping courses without workouts.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func1;

final class HasWorkoutsFilter implements Func1 {

    final CourseManager owner;

    HasWorkoutsFilter(CourseManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object course) {
        return !((CourseEntity) course).getSortedWorkouts().isEmpty();
    }
}
