/*
 * Handler that drives the video playback controls: message 0 refreshes the timer and the seek bar
 * from the video's current position and then queues itself again, and message 1 hides the playback
 * controls.
 */
package com.privira.app.activity;

import android.os.Handler;
import android.os.Message;

final class PlayProgressHandler extends Handler {

    final CoursePlayActionActivity activity;

    PlayProgressHandler(CoursePlayActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 更新进度

                // While playback is paused, pauseVideo is called again on every update pass.
                if (activity.paused) {
                    activity.pauseVideo();
                }
                activity.updateTimer(activity.videoView.getCurrentPosition());
                activity.progressSeekBar.setProgress(activity.videoView.getCurrentPosition());
                // Another message 0 is queued with no delay, so the updates keep running for as
                // long as this handler receives them.
                sendEmptyMessage(0);
                break;
            case 1:
                activity.hideControls();
                break;
        }
        super.handleMessage(msg);
    }
}
