/*
 * Map step that loads a course's workouts into the course object itself and passes the same course
 * on. Later stages can then read its workouts.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func1;

final class CourseWorkoutLoader implements Func1 {
    final CourseManager owner;

    CourseWorkoutLoader(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object object) {
        CourseEntity courseEntity = (CourseEntity) object;
        courseEntity.loadWorkouts();
        return courseEntity;
    }
}
