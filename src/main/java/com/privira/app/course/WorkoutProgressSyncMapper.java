/*
 * Maps a pending workout progress sync to the stored workout progress it refers to. The lookup
 * uses the sync's user id together with the course id and workout id taken from the progress the
 * sync carries.
 */
package com.privira.app.course;

import com.privira.app.course.loader.ProgressCache;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.WorkoutProgressSync;

import rx.functions.Func1;

final class WorkoutProgressSyncMapper implements Func1 {
    final CourseManager owner;

    WorkoutProgressSyncMapper(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object object) {
        WorkoutProgressSync workoutProgressSync = (WorkoutProgressSync) object;
        WorkoutProgressEntity workoutProgressEntity = workoutProgressSync.getWorkoutProgress();
        // Only those ids are read from the embedded progress; the returned entry is whatever
        // ProgressCache.findWorkoutProgress yields for them.
        return ProgressCache.findWorkoutProgress(workoutProgressSync.getUserId(), workoutProgressEntity.courseId(), workoutProgressEntity.workoutId());
    }
}
