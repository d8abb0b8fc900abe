/*
 * Toggles the play-action controls on each touch event it receives: visible controls are hidden,
 * and otherwise they are shown.
 */
package com.privira.app.activity;

import android.view.MotionEvent;
import android.view.View;

final class PlayActionTouchListener implements View.OnTouchListener {

    final CoursePlayActionActivity activity;

    PlayActionTouchListener(CoursePlayActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.controlLayout.getVisibility() == View.VISIBLE)
            activity.hideControls();
        else
            activity.showControls();
        // Returns false so the event is not consumed and the touched view still handles it.
        return false;
    }
}
