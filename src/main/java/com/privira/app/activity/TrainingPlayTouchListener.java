/*
 * Toggles the playback controls on each touch: it hides them when visible and shows them
 * otherwise.
 */
package com.privira.app.activity;

import android.view.MotionEvent;
import android.view.View;

final class TrainingPlayTouchListener implements View.OnTouchListener {

    final TrainingPlayActivity activity;

    TrainingPlayTouchListener(TrainingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.controlLayout.getVisibility() == View.VISIBLE) {
            this.activity.hideControls();
        } else {
            TrainingPlayActivity.showControls(this.activity);
        }
        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }

}
