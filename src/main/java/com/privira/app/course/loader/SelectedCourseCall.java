/*
 * Zero-argument factory that wraps the selected-course lookup in a one-item Observable; the lookup
 * runs again on each call().
 */
package com.privira.app.course.loader;

public final class SelectedCourseCall implements rx.functions.Func0 {

    final CourseRemoteSource service;

    public SelectedCourseCall(CourseRemoteSource service) {
        this.service = service;
    }

    @Override
    public final Object call() {
        return rx.Observable.just(service.service.GetSelectedCourse());
    }

}
