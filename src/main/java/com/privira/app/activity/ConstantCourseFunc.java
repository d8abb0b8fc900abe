/*
 * Rx mapping function that ignores the value it receives and always emits the course captured at
 * construction, so a chain can carry on with that course after an unrelated step.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;

final class ConstantCourseFunc implements rx.functions.Func1 {

    final CourseScheduleActivity activity;
    final CourseEntity course;

    ConstantCourseFunc(CourseScheduleActivity activity, CourseEntity course) {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public final Object call(Object res) {
        return this.course;
    }
}
