/*
 * Deferred database read of a course by id that loads its workouts before emitting it, so
 * subscribers get the course with workouts filled in. A missing row yields an empty stream instead
 * of null.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func0;
import rx.Observable;

public final class CourseWithWorkoutsCall implements Func0 {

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
            return Observable.just(courseEntity);
        } else {
            return Observable.empty();
        }
    }
}
