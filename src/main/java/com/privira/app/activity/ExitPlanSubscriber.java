/*
 * Handles the result of leaving a plan. Each emitted value shows a success toast and closes the
 * screen. An error shows a failure toast and keeps the screen open. Completion does nothing.
 */
package com.privira.app.activity;

import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.util.ToastHelper;

import rx.Subscriber;

final class ExitPlanSubscriber extends Subscriber {

    final CourseDetailSingleActivity activity;

    ExitPlanSubscriber(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object t) {
        Toast.makeText(activity.activity, R.string.exit_participate_plan_success, Toast.LENGTH_SHORT).show();
        activity.activity.finish();
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        ToastHelper.showToastFromResource(activity.activity,
                R.string.unsubscribe_course_failure);
    }
}
