/*
 * When playback completes, sets the CourseVideoView play state to 7, then passes the event on to
 * the view's own completion listener if one is set.
 */
package com.privira.app.view;

import android.media.MediaPlayer;

final class CourseVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final CourseVideoView videoView;

    CourseVideoCompletionListener(CourseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        videoView.playState = 7;
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(mp);
        }
    }
}
