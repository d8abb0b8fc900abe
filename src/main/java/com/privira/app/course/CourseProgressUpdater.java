/*
 * Main-thread action at the end of createCourseProgress. It sets the received progress on the
 * course it was built with, then posts an updated event for that course so that listeners see the
 * change.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.event.CourseActionEvent;

import rx.functions.Action1;

final class CourseProgressUpdater implements Action1 {
    final CourseManager manager;
    final CourseEntity course;

    CourseProgressUpdater(CourseManager manager, CourseEntity course) {
        this.manager = manager;
        this.course = course;
    }

    @Override
    public final void call(Object o) {
        CourseProgressEntity progress = (CourseProgressEntity) o;
        new StringBuilder("updateCourseProgress: ").append(progress);
        this.course.setCourseProgress(progress);
        CourseActionEvent.postUpdated(this.course);
    }
}
