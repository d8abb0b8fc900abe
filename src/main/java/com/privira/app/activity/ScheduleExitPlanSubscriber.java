/*
 * Subscriber for leaving a plan. Success shows a confirmation toast, sets RESULT_OK and closes the
 * screen, while an error shows a failure toast and leaves the screen open.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.widget.Toast;

import com.privira.app.R;

final class ScheduleExitPlanSubscriber extends rx.Subscriber {

    final CourseScheduleActivity activity;

    ScheduleExitPlanSubscriber(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object object) {
        Toast.makeText(this.activity.activity, R.string.exit_participate_plan_success, Toast.LENGTH_SHORT).show();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.activity.finish();
    }

    /**
     * Completion needs no work, because the result is handled in onNext.
     */
    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // The failure text is read with getString first, so this call uses the CharSequence form
        // of makeText.
        Toast.makeText(this.activity.activity, this.activity.getString(R.string.unsubscribe_course_failure), Toast.LENGTH_SHORT).show();
    }
}
