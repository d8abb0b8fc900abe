/*
 * Handles the course video's player events for the fragment. Completion reopens the video and
 * resets the retry budget to 5. Each error reopens it until the budget is spent and then moves to
 * the next set. Preparation starts playback only when no pause or rest overlay and no sound dialog
 * is showing.
 */
package com.privira.app.fragment.course;

import android.media.MediaPlayer;
import android.view.View;

import com.privira.app.view.MediaPlayerCallback;

final class VideoPlayerListener implements MediaPlayerCallback {

    final CoursePlayManualFragment fragment;

    VideoPlayerListener(CoursePlayManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        fragment.errorRetryCount = 5;
        fragment.videoView.openVideo();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (fragment.errorRetryCount > 0) {
            fragment.errorRetryCount--;
            fragment.videoView.openVideo();
        } else {
            fragment.playNextSet();
        }
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // These checks keep a newly prepared video from playing under the pause overlay, the rest
        // overlay or the open sound dialog.
        if ((fragment.pauseLayout == null || fragment.pauseLayout.getVisibility() != View.VISIBLE)
                && (fragment.relaxLayout == null || fragment.relaxLayout.getVisibility() != View.VISIBLE)
                && (fragment.soundDialog == null || !fragment.soundDialog.isAdded())) {
            fragment.resumeVideo();
        }
    }

}
