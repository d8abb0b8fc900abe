/*
 * Toggles the video controls on each finger-down. Whether it shows or hides them depends on
 * whether the control layout is visible at that moment.
 */
package com.privira.app.activity.course;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the video shows the controls, or hides them when shown.
 */
final class StarPlanTouchListener implements View.OnTouchListener {

    final StarPlanCoursePlayActivity activity;

    StarPlanTouchListener(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.control_layout.getVisibility() == View.VISIBLE) {
                activity.hideControls();
            } else {
                activity.showControls();
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
