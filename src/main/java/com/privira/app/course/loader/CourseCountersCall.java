package com.privira.app.course.loader;

import rx.c.e;
import rx.k;

/**
 * Emits the result of the course counters request.
 */
public final class CourseCountersCall implements e {

    final CourseRemoteSource remoteSource;

    public CourseCountersCall(CourseRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    @Override
    public Object call() {
        return k.b(remoteSource.service.queryCourseCountersRequest());
    }
}
