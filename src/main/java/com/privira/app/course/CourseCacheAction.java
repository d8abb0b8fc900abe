/*
 * Callback that casts each item it receives to a course entity and posts an added-course event for
 * it.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.event.CourseActionEvent;

import rx.functions.Action1;

final class CourseCacheAction implements Action1 {
    final CourseManager owner;

    CourseCacheAction(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final void call(Object object) {
        CourseActionEvent.postAdded((CourseEntity) object);
    }
}
