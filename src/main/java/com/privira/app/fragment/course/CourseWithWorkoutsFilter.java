/*
 * Acts as an Rx Func1 predicate for course streams, where returning true lets the course pass.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func1;

// Keeps only courses that have at least one workout.
final class CourseWithWorkoutsFilter implements Func1<CourseEntity, Boolean> {
    final CourseHomeFragment fragment;

    CourseWithWorkoutsFilter(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Boolean call(CourseEntity t) {
        // A course whose sorted workout list is empty yields false and is dropped by the filter.
        return !t.getSortedWorkouts().isEmpty();
    }
}
