/*
 * Combiner for two streams. It ignores the first value, attaches the second value, a course
 * progress, to the captured course, and returns that course. Each call mutates and returns the
 * same course instance.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func2;

public final class CourseWithProgressMerger implements Func2 {

    final CourseRemoteSource remoteSource;
    final CourseEntity course;

    public CourseWithProgressMerger(CourseRemoteSource remoteSource, CourseEntity course) {
        this.remoteSource = remoteSource;
        this.course = course;
    }

    @Override
    public Object call(Object subscribeResult, Object courseProgress) {
        CourseProgressEntity progress = (CourseProgressEntity) courseProgress;
        course.setCourseProgress(progress);
        return course;
    }
}
