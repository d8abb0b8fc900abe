/*
 * Passes player info events on to the view's info listener, if one is set, and returns false
 * whatever that listener does, so the event counts as not handled.
 */
package com.privira.app.view;

import android.media.MediaPlayer;

final class CourseVideoInfoListener implements MediaPlayer.OnInfoListener {

    final CourseVideoView videoView;

    CourseVideoInfoListener(CourseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (videoView.infoListener != null) {
            videoView.infoListener.onInfo(mp, what, extra);
        }
        return false;
    }
}
