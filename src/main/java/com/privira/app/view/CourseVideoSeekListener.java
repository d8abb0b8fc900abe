/*
 * Forwards seek-complete events from the player to the view's seek-complete listener, does nothing
 * when none is set, and changes no view state.
 */
package com.privira.app.view;

import android.media.MediaPlayer;

final class CourseVideoSeekListener implements MediaPlayer.OnSeekCompleteListener {

    final CourseVideoView videoView;

    CourseVideoSeekListener(CourseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        if (videoView.seekCompleteListener != null) {
            videoView.seekCompleteListener.onSeekComplete(mp);
        }
    }
}
