/*
 * Subscriber that saves each emitted course progress entry and then adds it to the owner's
 * progress cache as a pending sync. Errors only print their stack trace, and completion does
 * nothing.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.Subscriber;

final class CourseProgressSubscriber extends Subscriber {
    final CourseManager owner;

    CourseProgressSubscriber(CourseManager courseManager) {
        super();
        this.owner = courseManager;
    }
    @Override public final void onNext(Object object) {
        CourseProgressEntity courseProgressEntity = (CourseProgressEntity) object;
        courseProgressEntity.save();
        this.owner.progressCache.addCourseProgressSync(courseProgressEntity);
    }
    @Override public final void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
    @Override public final void onCompleted() {}
}
