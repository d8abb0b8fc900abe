/*
 * Applies a subscription request's schedule settings to the current user's stored progress for a
 * course. The start time, notification time, update timestamp and current index are copied from
 * the request body, then the row is saved and emitted.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;

import rx.functions.Func0;
import rx.Observable;

public final class SubscribeProgressCall implements Func0 {

    final LocalCourseStore store;
    final CourseEntity entity;
    final SubscribeCourseRequestBody body;

    public SubscribeProgressCall(LocalCourseStore store, CourseEntity entity,
                                 SubscribeCourseRequestBody body) {
        this.store = store;
        this.entity = entity;
        this.body = body;
    }

    @Override
    public Object call() {
        // Expects an existing progress row for this course and the current user;
        // findCourseProgress returns null otherwise, and the first setter call would then throw a
        // NullPointerException.
        CourseProgressEntity progress = ProgressCache.findCourseProgress(entity.id());
        progress.setStartTime(body.getStartTime());
        progress.setNotificationTime(body.getNotificationTime());
        progress.setUpdateTimestamp(body.getUpdateTimestamp());
        progress.setCurrentIndex(body.getCurrentIndex());
        progress.save();

        return Observable.just(progress);
    }
}
