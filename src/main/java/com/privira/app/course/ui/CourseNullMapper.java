/*
 * Func1 that ignores its argument and always returns null.
 */
package com.privira.app.course.ui;

final class CourseNullMapper implements rx.functions.Func1 {
    final StarPlanCourseFragment fragment;

    CourseNullMapper(StarPlanCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object error) {
        return null;
    }
}
