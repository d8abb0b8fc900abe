package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseEntity;

/**
 * Keeps the loaded course on the fragment and emits its periods one by one.
 */
final class PeriodCourseMapper implements rx.functions.Func1 {
    final StarPlanPeriodFragment fragment;

    PeriodCourseMapper(StarPlanPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object obj) {
        CourseEntity courseEntity = (CourseEntity) obj;
        this.fragment.course = courseEntity;
        return rx.Observable.from(courseEntity.periods());
    }
}
