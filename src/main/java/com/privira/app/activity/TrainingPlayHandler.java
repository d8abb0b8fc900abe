/*
 * Runs playback-screen updates on the looper of the thread that creates this handler. Message 0
 * refreshes the time label and seek bar from the video's current position, then re-queues itself
 * at once, so the refresh keeps repeating. Message 1 hides the controls.
 */
package com.privira.app.activity;

import android.os.Handler;
import android.os.Message;

final class TrainingPlayHandler extends Handler {

    final TrainingPlayActivity activity;

    TrainingPlayHandler(TrainingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // While either pause flag is set, each pass pauses the video again.
                if (this.activity.paused || this.activity.wasPaused) {
                    this.activity.mVideoView.pause();
                }
                this.activity.showTime(this.activity.mVideoView.getCurrentPosition());
                this.activity.seekBar.setProgress(this.activity.mVideoView.getCurrentPosition());
                sendEmptyMessage(0);
                break;
            case 1:
                this.activity.hideControls();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }

}
