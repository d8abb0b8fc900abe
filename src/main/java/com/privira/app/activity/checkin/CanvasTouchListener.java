/*
 * Handles taps on the media canvas and acts only when a finger lifts. It stores the lift point in
 * the activity's point fields, then hides the tag type buttons, collapses the expanded tag layout,
 * or shows the tags.
 */
package com.privira.app.activity.checkin;

import android.view.MotionEvent;
import android.view.View;

final class CanvasTouchListener implements View.OnTouchListener {

    final MediaHandleActivity activity;

    CanvasTouchListener(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                activity.pointX = event.getX();
                activity.pointY = event.getY();
                // When all three type buttons are visible the tap dismisses them; otherwise it
                // collapses an open layout before it would show tags again.
                if (activity.specialTypeButton.getVisibility() == View.VISIBLE
                        && activity.normalTypeButton.getVisibility() == View.VISIBLE
                        && activity.topicTypeButton.getVisibility() == View.VISIBLE) {
                    activity.hideTagsExcept(-1);
                } else if (activity.expandTagLayout.expanded) {
                    activity.expandTagLayout.collapse();
                } else {
                    activity.showTags();
                }
                break;
            default:
                break;
        }
        // Returning true consumes every touch event, not just the lift.
        return true;
    }

}
