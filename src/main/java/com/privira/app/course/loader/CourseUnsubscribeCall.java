package com.privira.app.course.loader;

import rx.c.e;
import rx.k;

/**
 * Asks the server to unsubscribe and then emits the course id.
 */
public final class CourseUnsubscribeCall implements e {

    final CourseRemoteSource remoteSource;
    final String courseId;

    public CourseUnsubscribeCall(CourseRemoteSource remoteSource, String courseId) {
        this.remoteSource = remoteSource;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        remoteSource.service.unSubscribeCourse(courseId);
        return k.b(courseId);
    }
}
