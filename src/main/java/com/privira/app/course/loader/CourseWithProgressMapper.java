/*
 * Func1 that turns a course into a stream of that same course with its progress attached, fit for
 * flatMap.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;

public final class CourseWithProgressMapper implements rx.functions.Func1 {

    final CourseRemoteSource service;

    public CourseWithProgressMapper(CourseRemoteSource service) {
        this.service = service;
    }

    @Override
    public final Object call(Object t) {
        CourseEntity course = (CourseEntity) t;
        // Progress is queried by the course's id, then CourseProgressAttacher sets each result on
        // this course and emits it.
        return service.queryCourseProgress(course.id()).map(new CourseProgressAttacher(this, course));
    }

}
