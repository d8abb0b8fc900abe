/*
 * Subscriber that passes each emitted course, together with its owning manager, to
 * CourseManager.fillMissedWorkoutsFor. Errors only print their stack trace, and completion does
 * nothing.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import rx.Subscriber;

final class CourseDeleteSubscriber extends Subscriber {
    final CourseManager owner;

    CourseDeleteSubscriber(CourseManager courseManager) {
        super();
        this.owner = courseManager;
    }
    @Override public final void onNext(Object object) {
        CourseEntity courseEntity = (CourseEntity) object;
        CourseManager.fillMissedWorkoutsFor(this.owner, courseEntity);
    }
    @Override public final void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
    @Override public final void onCompleted() {}
}
