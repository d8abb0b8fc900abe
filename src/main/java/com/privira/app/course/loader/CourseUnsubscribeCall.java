/*
 * Sends the unsubscribe request for the captured course when invoked, then emits the course id.
 * Under Observable.defer, an exception from the request surfaces as onError.
 */
package com.privira.app.course.loader;

import rx.functions.Func0;
import rx.Observable;

public final class CourseUnsubscribeCall implements Func0 {

    final CourseRemoteSource remoteSource;
    final String courseId;

    public CourseUnsubscribeCall(CourseRemoteSource remoteSource, String courseId) {
        this.remoteSource = remoteSource;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        remoteSource.service.unSubscribeCourse(courseId);
        return Observable.just(courseId);
    }
}
