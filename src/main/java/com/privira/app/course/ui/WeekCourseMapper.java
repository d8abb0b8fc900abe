/*
 * Stores the loaded course and the selected period on the week fragment, then emits that period's
 * workouts one at a time.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;

final class WeekCourseMapper implements rx.functions.Func1 {
    final StarPlanWeekFragment fragment;

    WeekCourseMapper(StarPlanWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object course) {
        CourseEntity courseEntity = (CourseEntity) course;
        this.fragment.course = courseEntity;
        // periodIndex must lie within periods(); an index past the end throws instead of giving a
        // period.
        this.fragment.period = courseEntity.periods().get(this.fragment.periodIndex);
        return rx.Observable.from(this.fragment.period.getWorkouts());
    }
}
