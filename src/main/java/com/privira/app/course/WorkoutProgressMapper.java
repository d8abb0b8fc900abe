/*
 * Map step that hands each workout progress entry to the owner's uploadWorkoutProgress and returns
 * that result unchanged, one upload per entry.
 */
package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.functions.Func1;

final class WorkoutProgressMapper implements Func1 {
    final CourseManager owner;

    WorkoutProgressMapper(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object object) {
        WorkoutProgressEntity workoutProgressEntity = (WorkoutProgressEntity) object;
        return owner.uploadWorkoutProgress(workoutProgressEntity);
    }
}
