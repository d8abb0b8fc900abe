/*
 * Resumes video playback in the play-action activity each time a media player seek finishes, so
 * playback continues from the new position.
 */
package com.privira.app.activity;

import android.media.MediaPlayer;

final class PlayActionSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final CoursePlayActionActivity activity;

    PlayActionSeekCompleteListener(CoursePlayActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer player) {
        activity.playVideo();
    }
}
