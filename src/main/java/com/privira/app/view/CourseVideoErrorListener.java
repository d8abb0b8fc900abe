/*
 * On a player error, sets the view's play state to -1 and forwards the error to the view's error
 * listener; returning true tells MediaPlayer the error is handled, so it does not also call the
 * completion listener.
 */
package com.privira.app.view;

import android.media.MediaPlayer;

final class CourseVideoErrorListener implements MediaPlayer.OnErrorListener {

    final CourseVideoView videoView;

    CourseVideoErrorListener(CourseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.playState = -1;
        if (videoView.errorListener != null) {
            videoView.errorListener.onError(mp, what, extra);
        }
        return true;
    }
}
