/*
 * Calls the remote course service's counters request when the call runs, not at construction, and
 * emits its return value as a single item.
 */
package com.privira.app.course.loader;

import rx.functions.Func0;
import rx.Observable;

public final class CourseCountersCall implements Func0 {

    final CourseRemoteSource remoteSource;

    public CourseCountersCall(CourseRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    @Override
    public Object call() {
        return Observable.just(remoteSource.service.queryCourseCountersRequest());
    }
}
