/*
 * Starts the video player, reports the value 4 to the status listener, turns on looping in
 * auto-play mode, then makes the view clickable.
 */
package com.privira.app.view;

final class VideoStartRunnable implements Runnable {
    final VideoView videoView;

    VideoStartRunnable(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        videoView.mediaPlayer.start();

        videoView.statusListener.onIntChanged(4);

        if (videoView.autoPlay) {
            videoView.mediaPlayer.setLooping(true);
        }
        videoView.setClickable(true);
    }
}
