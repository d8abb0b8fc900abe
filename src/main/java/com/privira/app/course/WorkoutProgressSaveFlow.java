/*
 * For each enriched progress item, it starts the owner's upload. If the upload fails, the error is
 * replaced: the captured progress, not the uploaded item, is queued for later sync and emitted, so
 * the stream ends normally.
 */
package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.functions.Func1;

final class WorkoutProgressSaveFlow implements Func1 {

    final CourseManager owner;
    final WorkoutProgressEntity progress;

    WorkoutProgressSaveFlow(CourseManager owner, WorkoutProgressEntity progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final Object call(Object item) {
        WorkoutProgressEntity progressWithIndex = (WorkoutProgressEntity) item;
        return owner.uploadWorkoutProgress(progressWithIndex)
                .onErrorReturn(new WorkoutSyncFinisher(this));
    }
}
