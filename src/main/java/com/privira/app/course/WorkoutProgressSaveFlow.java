package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.c.f;

/**
 * Saves the indexed progress, then queues the progress held at construction for upload.
 */
final class WorkoutProgressSaveFlow implements f {

    final CourseManager owner;
    final WorkoutProgressEntity progress;

    WorkoutProgressSaveFlow(CourseManager owner, WorkoutProgressEntity progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final Object a(Object obj) {
        WorkoutProgressEntity progressWithIndex = (WorkoutProgressEntity) obj;
        return owner.saveWorkoutProgress(progressWithIndex)
                .e(new WorkoutSyncFinisher(this));
    }
}
