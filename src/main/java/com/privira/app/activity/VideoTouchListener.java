/*
 * Toggles the player controls on each touch event: hides them when visible, otherwise shows them.
 */
package com.privira.app.activity;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {

    final VideoPlayerActivity activity;

    VideoTouchListener(VideoPlayerActivity videoPlayerActivity) {
        activity = videoPlayerActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.controlLayout.getVisibility() == View.VISIBLE) {
            activity.hideControls();
        } else {
            VideoPlayerActivity.showControls(activity);
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
