/*
 * Toggles DietPlayActivity's playback controls on each touch of the view it is attached to.
 */
package com.privira.app.activity;

import android.view.MotionEvent;
import android.view.View;

final class DietPlayTouchListener implements View.OnTouchListener {
    final DietPlayActivity activity;

    DietPlayTouchListener(DietPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Each touch event calls this, so the controls show or hide depending on their current
        // visibility.
        if (this.activity.controlLayout.getVisibility() == View.VISIBLE) {
            this.activity.hideControls();
        } else {
            this.activity.showControls();
        }
        // Returning false leaves the event unconsumed, so other handlers on the view still receive
        // it.
        return false;
    }
}
