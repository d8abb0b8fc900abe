/*
 * Rx function that turns each course progress from the subscribed list into its course through
 * CourseManager.loadCourseOfProgress.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func1;

final class ProgressCourseLoadFunc implements Func1 {
    final CourseManager manager;

    ProgressCourseLoadFunc(CourseManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        CourseProgressEntity progress = (CourseProgressEntity) o;
        return CourseManager.loadCourseOfProgress(this.manager, progress);
    }
}
