/*
 * Resumes playback in DietPlayActivity once a seek on the media player has finished.
 */
package com.privira.app.activity;

import android.media.MediaPlayer;

final class DietPlaySeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final DietPlayActivity activity;

    DietPlaySeekCompleteListener(DietPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        this.activity.startPlayback();
    }
}
