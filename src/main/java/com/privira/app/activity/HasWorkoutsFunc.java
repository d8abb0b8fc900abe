package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;

final class HasWorkoutsFunc implements rx.c.f {

    final CourseScheduleActivity activity;

    HasWorkoutsFunc(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object a(Object course) {
        // Returns false for a null or empty workout list.
        return ((CourseEntity) course).workouts() != null && !((CourseEntity) course).workouts().isEmpty();
    }
}
