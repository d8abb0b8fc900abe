/*
 * Resumes playback through the activity's play method whenever a seek finishes.
 */
package com.privira.app.activity;

import android.media.MediaPlayer;

final class VideoSeekListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoPlayerActivity activity;

    VideoSeekListener(VideoPlayerActivity videoPlayerActivity) {
        activity = videoPlayerActivity;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        activity.play();
    }
}
