package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;

/**
 * Turns each course into an observable that fetches its progress and emits the same course with
 * that progress attached.
 */
public final class CourseWithProgressMapper implements rx.c.f {

    final CourseRemoteSource service;

    public CourseWithProgressMapper(CourseRemoteSource service) {
        this.service = service;
    }

    @Override
    public final Object a(Object t) {
        CourseEntity course = (CourseEntity) t;
        // The course instance is carried into the attacher, so the emitted value is the object
        // passed in, now mutated.
        return service.getCourseProgress(course.id()).d(new CourseProgressAttacher(this, course));
    }

}
