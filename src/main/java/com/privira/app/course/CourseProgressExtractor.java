/*
 * Maps a course progress sync record to the course progress entry it carries. This turns a stream
 * of pending syncs into a stream of progress entries.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressSync;

import rx.functions.Func1;

final class CourseProgressExtractor implements Func1 {
    final CourseManager owner;

    CourseProgressExtractor(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object object) {
        CourseProgressSync courseProgressSync = (CourseProgressSync) object;
        return courseProgressSync.getCourseProgress();
    }
}
