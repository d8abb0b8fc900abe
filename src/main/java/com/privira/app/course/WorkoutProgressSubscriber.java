/*
 * Subscriber for workout progress entries. For each non-null entry it first removes the pending
 * sync from the owner's progress cache and then saves the entry. Null items are skipped.
 */
package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.errors.ActionSubscriber;

final class WorkoutProgressSubscriber extends ActionSubscriber {
    final CourseManager owner;

    WorkoutProgressSubscriber(CourseManager courseManager) {
        super();
        this.owner = courseManager;
    }
    @Override public final void onNext(Object object) {
        WorkoutProgressEntity workoutProgressEntity = (WorkoutProgressEntity) object;
        if (workoutProgressEntity != null) {
            this.owner.progressCache.deleteWorkoutProgressSync(workoutProgressEntity);
            workoutProgressEntity.save();
        }
    }
}
