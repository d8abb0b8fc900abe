/*
 * Attaches the progress entry fixed at construction to each course that passes through. It mutates
 * the same course object and returns it, so any other holder of that object also sees the
 * progress.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func1;

final class CourseProgressAttacher implements Func1 {
    final CourseManager owner;
    final CourseProgressEntity progress;

    CourseProgressAttacher(CourseManager courseManager, CourseProgressEntity courseProgressEntity) {
        this.owner = courseManager;
        this.progress = courseProgressEntity;
    }
    @Override public final Object call(Object object) {
        CourseEntity courseEntity = (CourseEntity) object;
        courseEntity.setCourseProgress(this.progress);
        return courseEntity;
    }
}
