/*
 * Handles messages for CourseVideoView. What 0 pauses the video. What 1 seeks to arg1 and then
 * posts itself again after arg2 milliseconds, and repeats only while the video is playing.
 */
package com.privira.app.view;

import android.os.Handler;
import android.os.Message;

final class CourseVideoHandler extends Handler {

    final CourseVideoView videoView;

    CourseVideoHandler(CourseVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public final void handleMessage(Message msg) {
        int target = 0;
        switch (msg.what) {
            case 0:
                videoView.pause();
                break;
            case 1:
                if (videoView.isPlaying()) {
                    // arg1 is the seek target; a negative value leaves target at its initial 0.
                    int position = msg.arg1;
                    // seek only in a playback state, clamped to [0, duration]
                    if (videoView.mediaPlayer != null && (videoView.playState == 3 || videoView.playState == 4
                            || videoView.playState == 5 || videoView.playState == 7)) {
                        if (position >= 0) {
                            target = position;
                        }
                        // Any exception from the player is dropped, so the message is still
                        // reposted below.
                        try {
                            // Clamps to the duration, e.g. target 90000 with duration 60000 seeks
                            // to 60000.
                            int seekPosition = target > videoView.mediaPlayer.getDuration()
                                    ? videoView.mediaPlayer.getDuration() : target;
                            videoView.mediaPlayer.seekTo(seekPosition);
                        } catch (Exception e) {
                        }
                    }
                    // The message is reposted with the same arguments, so the same position is
                    // sought each round; once isPlaying is false no new message is sent and the
                    // loop stops.
                    sendMessageDelayed(videoView.handler.obtainMessage(1, msg.arg1, msg.arg2), msg.arg2);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
