/*
 * Rx function in createCourseProgress that sends each locally produced progress to the server
 * through subscribeProgress, using the request body fixed at construction. The resulting stream
 * emits that progress whether the request succeeds or fails.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;

import rx.functions.Func1;

final class SubscribeCourseFunc implements Func1 {
    final CourseManager manager;
    final SubscribeCourseRequestBody body;

    SubscribeCourseFunc(CourseManager manager, SubscribeCourseRequestBody body) {
        this.manager = manager;
        this.body = body;
    }

    @Override
    public final Object call(Object o) {
        CourseProgressEntity progress = (CourseProgressEntity) o;
        return CourseManager.subscribeProgress(this.manager, progress, this.body);
    }
}
