/*
 * Calls the remote service's recursive course query for the captured id when invoked, not at
 * construction, and emits the call's return value as a single item.
 */
package com.privira.app.course.loader;

import rx.functions.Func0;
import rx.Observable;

public final class CourseRecursiveCall implements Func0 {

    final CourseRemoteSource remoteSource;
    final String courseId;

    public CourseRecursiveCall(CourseRemoteSource remoteSource, String courseId) {
        this.remoteSource = remoteSource;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        return Observable.just(remoteSource.service.queryCourseRecursive(courseId));
    }
}
