/*
 * On a successful statistics request, replaces the contents of the activity's workoutDetails list
 * with the returned workouts.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.StatisticsCourseWorkoutEntity;

final class StatisticsWorkoutSubscriber extends RecyclerListCallback<StatisticsCourseWorkoutEntity> {

    final CourseDetailSingleActivity activity;

    StatisticsWorkoutSubscriber(CourseDetailSingleActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(StatisticsCourseWorkoutEntity data) {
        // A null response keeps the current list. Clearing and then adding in place keeps the same
        // list object, so anything holding that reference sees the new contents.
        if (data != null) {
            activity
                    .workoutDetails
                    .clear();
            activity
                    .workoutDetails
                    .addAll(data.workout());
        }
    }
}
