/*
 * Deferred database read of a course by id. It emits the course once when its row exists and
 * completes without items when the query returns null, so callers never receive a null course.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func0;
import rx.Observable;

public final class CourseCall implements Func0 {

    final LocalCourseStore store;
    final String courseId;

    public CourseCall(LocalCourseStore store, String courseId) {
        this.store = store;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        CourseEntity course = ProgressCache.findCourse(courseId);
        if (course != null) {
            return Observable.just(course);
        } else {
            return Observable.empty();
        }
    }
}
