package com.privira.app.view;

import android.media.MediaPlayer;

final class CourseVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final CourseVideoView videoView;

    CourseVideoPreparedListener(CourseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Acts only in state 2; a prepare in any other state is ignored. A failed getDuration
        // keeps the old duration. A start asked for while preparing plays now, unless the
        // listener paused it.
        if (videoView.playState == 2) {
            videoView.playState = 3;
            try {
                videoView.duration = mp.getDuration();
            } catch (IllegalStateException e) {
            }
            if (videoView.preparedListener != null) {
                videoView.preparedListener.onPrepared(videoView.mediaPlayer);
            }
            if (videoView.playState == 3 && videoView.targetState == 4) {
                videoView.start();
            }
        }
    }
}
