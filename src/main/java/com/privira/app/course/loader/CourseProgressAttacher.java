/*
 * Turns a progress result into the course it belongs to, so a progress stream becomes a stream of
 * that course.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

final class CourseProgressAttacher implements rx.functions.Func1 {

    final com.privira.app.course.loader.CourseWithProgressMapper parent;

    final CourseEntity course;

    CourseProgressAttacher(com.privira.app.course.loader.CourseWithProgressMapper parent, CourseEntity course) {
        this.parent = parent;
        this.course = course;
    }

    @Override
    public final Object call(Object p) {
        // The input must be a CourseProgressEntity; the captured course is changed in place and
        // returned, not copied.
        course.setCourseProgress((CourseProgressEntity) p);
        return course;
    }

}
