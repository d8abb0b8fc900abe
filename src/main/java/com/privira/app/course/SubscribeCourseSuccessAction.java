/*
 * Success step of a course subscribe call. It removes the pending sync for the progress entry
 * captured at construction from the owner's progress cache, whatever value was emitted.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Action1;

final class SubscribeCourseSuccessAction implements Action1 {
    final SubscribeCourseMapper parent;
    final CourseProgressEntity entity;

    SubscribeCourseSuccessAction(SubscribeCourseMapper subscribeCourseMapper, CourseProgressEntity courseProgressEntity) {
        this.parent = subscribeCourseMapper;
        this.entity = courseProgressEntity;
    }
    @Override public final void call(Object object) {
        this.parent.owner.progressCache.deleteCourseProgressSync(this.entity);
    }
}
