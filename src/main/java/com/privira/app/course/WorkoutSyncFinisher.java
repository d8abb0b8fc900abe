/*
 * Error fallback that ignores the error, queues the parent's captured progress as a pending
 * workout sync, and returns that progress as the replacement value.
 */
package com.privira.app.course;

import com.privira.app.course.loader.ProgressCache;

import rx.functions.Func1;

final class WorkoutSyncFinisher implements Func1 {

    final WorkoutProgressSaveFlow parent;

    WorkoutSyncFinisher(WorkoutProgressSaveFlow parent) {
        this.parent = parent;
    }

    @Override
    public final Object call(Object error) {
        ProgressCache.addWorkoutProgressSync(parent.progress);
        return parent.progress;
    }
}
