package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;

import rx.c.e;
import rx.k;

/**
 * Emits the stored course without loading its workouts, or completes empty.
 */
public final class CourseCall implements e {

    final LocalCourseStore store;
    final String courseId;

    public CourseCall(LocalCourseStore store, String courseId) {
        this.store = store;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        CourseEntity course = ProgressCache.findCourse(courseId);
        if (course != null) {
            return k.b(course);
        } else {
            return k.c();
        }
    }
}
