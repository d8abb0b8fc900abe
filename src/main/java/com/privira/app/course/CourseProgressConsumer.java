/*
 * Merges each received course progress entry into the owner's progress cache, one entry per call.
 * An item of any other type fails the cast with a ClassCastException.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Action1;

final class CourseProgressConsumer implements Action1 {
    final CourseManager owner;

    CourseProgressConsumer(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final void call(Object object) {
        CourseProgressEntity courseProgressEntity = (CourseProgressEntity) object;
        this.owner.progressCache.mergeCourseProgress(courseProgressEntity);
    }
}
