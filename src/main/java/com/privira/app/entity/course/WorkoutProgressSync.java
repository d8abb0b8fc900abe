package com.privira.app.entity.course;

/**
 * Marks one workout progress record as waiting to be uploaded, tied to a user.
 */
public class WorkoutProgressSync extends UserRelatedModel {

    private WorkoutProgressEntity workoutProgress;

    public WorkoutProgressEntity getWorkoutProgress() {
        return workoutProgress;
    }

    public void setWorkoutProgress(WorkoutProgressEntity workoutProgress) {
        this.workoutProgress = workoutProgress;
    }
}
