/*
 * Turns a pending course progress entry into the server call that subscribes its course. The call
 * sends the entry's start time, notification time, update timestamp and current index.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.errors.MainThreadScheduler;
import com.privira.app.errors.ResultTransformer;

import rx.functions.Func1;

final class SubscribeCourseMapper implements Func1 {
    final CourseManager owner;

    SubscribeCourseMapper(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object object) {
        CourseProgressEntity courseProgressEntity = (CourseProgressEntity) object;
        SubscribeCourseRequestBody subscribeCourseRequestBody = new SubscribeCourseRequestBody(courseProgressEntity.startTime(), courseProgressEntity.notificationTime(), courseProgressEntity.getUpdateTimestamp(), courseProgressEntity.getCurrentIndex());
        // The response is mapped to the course id and passed through the result transformer on the
        // main-thread scheduler. The pending sync is removed only in doOnNext after that, so a
        // call that emits no item leaves the sync in the cache.
        return owner.courseApi.subscribeCourse(courseProgressEntity.courseId(), subscribeCourseRequestBody)
                .map(new SubscribedCourseIdFunc(this, courseProgressEntity))
                .lift(new ResultTransformer(new MainThreadScheduler()))
                .doOnNext(new SubscribeCourseSuccessAction(this, courseProgressEntity));
    }
}
