/*
 * Combining function that pairs a course with a progress entry by setting that progress on the
 * course. It returns the same course object, so it fits a zip of a course stream with a progress
 * stream.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func2;

final class CourseProgressMerger implements Func2 {
    final CourseManager owner;

    CourseProgressMerger(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object course, Object progress) {
        CourseEntity courseEntity = (CourseEntity) course;
        CourseProgressEntity courseProgressEntity = (CourseProgressEntity) progress;
        courseEntity.setCourseProgress(courseProgressEntity);
        return courseEntity;
    }
}
