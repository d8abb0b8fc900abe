/*
 * Handler bound to the looper of the thread that creates it: message 0 syncs the seek bar and
 * timer to playback and queues itself again; message 1 hides the controls; other codes do nothing.
 */
package com.privira.app.activity;

import android.os.Handler;
import android.os.Message;

final class VideoProgressHandler extends Handler {

    final VideoPlayerActivity activity;

    VideoProgressHandler(VideoPlayerActivity videoPlayerActivity) {
        activity = videoPlayerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                int progress = activity.videoView.getCurrentPosition();
                activity.seekBar.setProgress(progress);
                updateVideoDuration(progress);
                // Re-queues at once with no delay, so the update repeats each time the queue
                // reaches it.
                sendEmptyMessage(0);
                break;
            case 1:
                activity.hideControls();
                break;

        }
        super.handleMessage(msg);
    }

    private void updateVideoDuration(int progress) {
        // Example: 3725400 ms gives 3725 s and 62 min, so hours 1, minutes 2, seconds 5, shown as
        // 01:02:05.
        int totalSeconds = progress / 1000;
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int s = totalSeconds % 60;
        int m = totalMinutes % 60;
        String time = String.format("%02d:%02d:%02d", hours, m, s);
        activity.timerText.setText(time);
    }
}
