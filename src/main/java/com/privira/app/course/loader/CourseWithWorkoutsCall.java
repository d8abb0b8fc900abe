package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;

import rx.c.e;
import rx.k;

/**
 * Emits the stored course with its workouts loaded, or completes empty when it is not stored.
 */
public final class CourseWithWorkoutsCall implements e {

    final LocalCourseStore store;
    final String courseId;

    public CourseWithWorkoutsCall(LocalCourseStore store, String courseId) {
        this.store = store;
        this.courseId = courseId;
    }

    @Override
    public Object call() {
        CourseEntity courseEntity = ProgressCache.findCourse(courseId);
        if (courseEntity != null) {
            courseEntity.loadWorkouts();
            return k.b(courseEntity);
        } else {
            return k.c();
        }
    }
}
