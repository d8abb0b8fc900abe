/*
 * Looks up the current user's progress for the captured course when invoked and emits it as one
 * item. If no row exists, the emitted item is null rather than an empty stream.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func0;
import rx.Observable;

public final class CourseProgressCall implements Func0 {

    final LocalCourseStore store;
    final String courseId;

    public CourseProgressCall(LocalCourseStore store, String courseId) {
        this.store = store;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        CourseProgressEntity progress = ProgressCache.findCourseProgress(courseId);
        return Observable.just(progress);
    }
}
