package com.privira.app.activity.course;

import android.view.View;

/**
 * Scrolls the step panel to its end, where the complete button is.
 */
final class StarPlanScrollDownRunnable implements Runnable {

    final StarPlanCoursePlayActivity activity;

    StarPlanScrollDownRunnable(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
