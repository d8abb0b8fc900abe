/*
 * Wraps each workout in a WorkoutItem for the week list and marks it complete from the fragment's
 * course progress.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.WorkoutEntity;

final class WorkoutToItemMapper implements rx.functions.Func1 {
    final StarPlanWeekFragment fragment;

    WorkoutToItemMapper(StarPlanWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object value) {
        WorkoutEntity workout = (WorkoutEntity) value;
        WorkoutItem workoutItem = new WorkoutItem();
        workoutItem.workout = workout;
        // fragment.course must already be set, which WeekCourseMapper does before it emits the
        // workouts.
        CourseProgressEntity progress = this.fragment.course.courseProgress();
        // With no progress recorded, complete stays false, so every workout shows as not done.
        if (progress != null) {
            workoutItem.complete = progress.isWorkoutComplete(workout.id());
        }
        return workoutItem;
    }
}
