/*
 * Position of a workout: its period index and its index within that period.
 */
package com.privira.app.course;

public final class WorkoutPosition {
    /**
     * Number of workouts before the match across all periods.
     */
    int skippedWorkouts;
    public int periodIndex;
    public int workoutIndex;
}
