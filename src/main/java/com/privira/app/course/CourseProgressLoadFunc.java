/*
 * Rx function that takes a course progress and replaces it with the loadCourseProgress stream for
 * its course id, so the stored or server copy is reloaded.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func1;

final class CourseProgressLoadFunc implements Func1 {
    final CourseManager manager;

    CourseProgressLoadFunc(CourseManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        CourseProgressEntity progress = (CourseProgressEntity) o;
        return this.manager.loadCourseProgress(progress.courseId());
    }
}
