/*
 * Announces a course swap for each new course received. It posts a deleted event for the course
 * given at construction first, then an added event for the new course, so listeners drop the old
 * entry before the new one arrives.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.event.CourseActionEvent;

import rx.functions.Action1;

final class CourseReplaceAction implements Action1 {
    final CourseManager owner;
    final CourseEntity entity;

    CourseReplaceAction(CourseManager courseManager, CourseEntity courseEntity) {
        this.owner = courseManager;
        this.entity = courseEntity;
    }
    @Override public final void call(Object object) {
        CourseEntity courseEntity = (CourseEntity) object;
        CourseActionEvent.postDeleted(this.entity);
        CourseActionEvent.postAdded(courseEntity);
    }
}
