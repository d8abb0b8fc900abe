/*
 * Rx mapping function that turns each emitted course into whatever
 * CourseScheduleActivity.subscribeSchedule returns for that course on the captured activity.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;

final class CourseScheduleMapper implements rx.functions.Func1 {

    final CourseScheduleActivity activity;

    CourseScheduleMapper(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object course) {
        return CourseScheduleActivity.subscribeSchedule(this.activity, (CourseEntity) course);
    }
}
