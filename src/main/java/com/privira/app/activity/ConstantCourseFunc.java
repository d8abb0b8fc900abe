package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;

final class ConstantCourseFunc implements rx.c.f {

    final CourseScheduleActivity activity;
    final CourseEntity course;

    ConstantCourseFunc(CourseScheduleActivity activity, CourseEntity course) {
        this.activity = activity;
        this.course = course;
    }

    /**
     * Ignores the incoming value and emits the captured course, so the chain continues with that
     * course.
     */
    @Override
    public final Object a(Object res) {
        return this.course;
    }
}
