package com.privira.app.course.loader;

import rx.c.e;
import rx.k;

/**
 * Emits the result of the recursive course query for one id.
 */
public final class CourseRecursiveCall implements e {

    final CourseRemoteSource remoteSource;
    final String courseId;

    public CourseRecursiveCall(CourseRemoteSource remoteSource, String courseId) {
        this.remoteSource = remoteSource;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        return k.b(remoteSource.service.queryCourseRecursive(courseId));
    }
}
