/*
 * Saves a workout progress to the local database and emits it. For schedule courses, the stored
 * row's timestamp is kept over the incoming one.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.functions.Func0;
import rx.Observable;

public final class WorkoutProgressSaver implements Func0 {

    final LocalCourseStore store;
    final CourseEntity course;
    final WorkoutProgressEntity progress;

    public WorkoutProgressSaver(LocalCourseStore store, CourseEntity course,
                                WorkoutProgressEntity progress) {
        this.store = store;
        this.course = course;
        this.progress = progress;
    }

    @Override
    public Object call() {
        if ("schedule".equals(course.courseType())) {
            // This local progress shadows the field only inside this block. For example, a stored
            // timestamp T1 and an incoming T2 means the row is saved with T1; with no stored row,
            // the incoming timestamp stays.
            WorkoutProgressEntity progress = ProgressCache.findWorkoutProgress(
                    this.progress.getUserId(),
                    this.progress.courseId(),
                    this.progress.workoutId());
            if (progress != null) {
                this.progress.setTimestamp(progress.getTimestamp());
            }
        }
        this.progress.save();
        // Outside the block, progress refers to the field again, so the instance just saved is the
        // one emitted.
        return Observable.just(progress);
    }
}
