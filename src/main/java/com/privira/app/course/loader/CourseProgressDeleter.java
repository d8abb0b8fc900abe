/*
 * Deletes the captured course and its progress from the local database when invoked, then emits
 * the course id so later steps know which course was removed.
 */
package com.privira.app.course.loader;

import rx.functions.Func0;
import rx.Observable;

public final class CourseProgressDeleter implements Func0 {

    final LocalCourseStore store;
    final String courseId;

    public CourseProgressDeleter(LocalCourseStore store, String courseId) {
        this.store = store;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        ProgressCache.deleteCourse(courseId);
        return Observable.just(courseId);
    }
}
