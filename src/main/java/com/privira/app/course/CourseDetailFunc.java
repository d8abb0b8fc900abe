/*
 * Rx function that takes a course and replaces it with the loadCourseWithProgress stream for its
 * id; loadCurrentCourse flat-maps through it.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func1;

final class CourseDetailFunc implements Func1 {
    final CourseManager manager;

    CourseDetailFunc(CourseManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        CourseEntity course = (CourseEntity) o;
        return this.manager.loadCourseWithProgress(course.id());
    }
}
