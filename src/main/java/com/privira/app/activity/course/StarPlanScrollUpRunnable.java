package com.privira.app.activity.course;

import android.view.View;

/**
 * Scrolls the step panel back to its top.
 */
final class StarPlanScrollUpRunnable implements Runnable {

    final StarPlanCoursePlayActivity activity;

    StarPlanScrollUpRunnable(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
