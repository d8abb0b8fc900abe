/*
 * Zero-argument factory that looks up a course by id and wraps it in a one-item Observable.
 */
package com.privira.app.course.loader;

final class CourseWithProgressCall implements rx.functions.Func0 {

    final CourseRemoteSource service;

    final String courseId;

    CourseWithProgressCall(CourseRemoteSource service, String courseId) {
        this.service = service;
        this.courseId = courseId;
    }

    @Override
    public final Object call() {
        // Takes the first array element; an empty array makes call() throw
        // ArrayIndexOutOfBoundsException.
        return rx.Observable.just(service.service.getCourseWithProgress(courseId)[0]);
    }

}
