/*
 * Takes the saved workout progress and opens the finish screen for a result with request code 0.
 * It passes the progress along with the course and the round index from the activity's workout
 * item.
 */
package com.privira.app.activity.course;

import android.content.Context;

import com.privira.app.activity.StarPlanFinishTrainActivity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.errors.ContextCallback;

/**
 * The round is saved: the finish screen opens; its OK result closes the player too.
 */
final class StarPlanFinishTrainCallback extends ContextCallback<WorkoutProgressEntity> {

    final StarPlanCoursePlayActivity activity;

    /**
     * The context goes to ContextCallback, which keeps it apart from the activity whose workout
     * item is read.
     */
    StarPlanFinishTrainCallback(StarPlanCoursePlayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onNext(WorkoutProgressEntity progress) {
        activity.startActivityForResult(StarPlanFinishTrainActivity.newIntent(activity,
                activity.workoutItem.course, progress, activity.workoutItem.roundIndex), 0);
    }
}
