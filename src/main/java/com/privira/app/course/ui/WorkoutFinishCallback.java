/*
 * Handles a recorded workout completion. It marks the workout done on the fragment, refreshes the
 * action button and the first row, opens the finish screen, and reports a plan_finished statistic.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.content.Intent;

import com.privira.app.activity.StarPlanFinishTrainActivity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.errors.ContextCallback;
import com.privira.app.util.statistic.StatisticReporter;

final class WorkoutFinishCallback extends ContextCallback {
    final StarPlanDayFragment fragment;

    WorkoutFinishCallback(final StarPlanDayFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object progress) {
        WorkoutProgressEntity workoutProgress = (WorkoutProgressEntity) progress;
        StarPlanDayFragment.markWorkoutComplete(this.fragment);
        this.fragment.updateActionButton();
        ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(0);

        // Single plans pass the progress's real count to the finish screen; day plans pass the
        // fragment's dayPosition instead.
        Intent intent = StarPlanFinishTrainActivity.newIntent(context, fragment.course, workoutProgress, this.fragment.isSinglePlan ? workoutProgress.realCount() : this.fragment.dayPosition);
        fragment.startActivity(intent);

        // The key joins course id, workout id, a 1-based day and a trailing 0; for example,
        // dayPosition 2 gives a day part of 3.
        String trackingKey = fragment.course.id() + "-" + fragment.workout.id() + "-" + (this.fragment.dayPosition + 1) + "-0";
        StatisticReporter.reportReadWithAction(fragment.getActivity(), trackingKey, fragment.course.courseType(), "plan_finished", "02-L-02", "");
    }
}
