package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import rx.c.f;

/**
 * Lets a course through only when it has at least one sorted workout.
 */
final class HasWorkoutsFilter implements f {

    final CourseManager owner;

    HasWorkoutsFilter(CourseManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object a(Object obj) {
        return !((CourseEntity) obj).getSortedWorkouts().isEmpty();
    }
}
