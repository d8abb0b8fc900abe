/*
 * Drives the playback progress display of DietPlayActivity through Handler messages. Message 0
 * reads the video position, updates the seek bar and timer text, then posts itself again so the
 * update repeats. Message 1 hides the playback controls. Any other message is ignored.
 */
package com.privira.app.activity;

import android.os.Handler;
import android.os.Message;

final class DietPlayProgressHandler extends Handler {
    final DietPlayActivity activity;

    DietPlayProgressHandler(DietPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            int time = this.activity.videoView.getCurrentPosition();
            // The seek bar gets the raw position in milliseconds, the same unit getCurrentPosition
            // returns.
            this.activity.seekBar.setProgress(time);
            // Example: 3,725,000 ms gives secs 3725, mins 62 and hour 1. After the remainders this
            // is secs 5 and mins 2, shown as "01:02:05".
            int secs = time / 1000;
            int mins = secs / 60;
            int hour = mins / 60;
            secs %= 60;
            mins %= 60;
            this.activity.timerView.setText(String.format("%02d:%02d:%02d", hour, mins, secs));
            // Sending message 0 again keeps the update going until the messages are removed from
            // the queue.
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
