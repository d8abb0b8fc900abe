/*
 * Resumes the video through the activity's playVideo once the media player reports that a seek has
 * completed.
 */
package com.privira.app.activity;

import android.media.MediaPlayer;

final class TrainingPlaySeekListener implements MediaPlayer.OnSeekCompleteListener {
    final TrainingPlayActivity activity;

    TrainingPlaySeekListener(TrainingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        this.activity.playVideo();
    }

}
