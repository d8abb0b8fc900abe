/*
 * Drives the playback ticker. Each message 0 posts itself again after 500 ms, so once started it
 * keeps running until its messages are removed. Message 1 is sent on its own and hides the
 * controls.
 */
package com.privira.app.activity.course;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 refreshes the played time and the seek bar every half second; message 1 hides the
 * controls.
 */
final class StarPlanProgressHandler extends Handler {

    final StarPlanCoursePlayActivity activity;

    StarPlanProgressHandler(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // While paused, each tick pauses the video again before reading its position.
                if (activity.paused) {
                    activity.mVideoView.pause();
                }
                int position = activity.mVideoView.getCurrentPosition();
                activity.updateTimer(position);
                activity.seekBar.setProgress(position);
                sendEmptyMessageDelayed(0, 500);
                break;
            case 1:
                activity.hideControls();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
