/*
 * Subscriber that runs a stream only for its side effects. It ignores every item, prints the stack
 * trace of any error and does nothing on completion.
 */
package com.privira.app.course;

import rx.Subscriber;

final class NoOpCourseSubscriber extends Subscriber {
    final CourseManager owner;

    NoOpCourseSubscriber(CourseManager courseManager) {
        super();
        this.owner = courseManager;
    }
    @Override public final void onNext(Object object) { }
    @Override public final void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
    @Override public final void onCompleted() {}
}
