/*
 * Stopwatch listener whose finish restarts video and music, hides the pause overlay and then
 * resumes the voice. States 4 and 5 both end up as 4 and resume the voice player; any other state
 * resumes the pending sound task instead.
 */
package com.privira.app.fragment.course;

import android.view.View;
import com.privira.app.stopwatch.StopwatchListenerAdapter;

/**
 * Callback that resumes video, music and voice playback when it finishes.
 */
final class StepEndCallback extends StopwatchListenerAdapter {
    final CoursePlayFragment fragment;

    StepEndCallback(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        fragment.resumeVideo();
        fragment.resumeMusic();
        fragment.pauseLayout.setVisibility(View.GONE);
        if (fragment.playState == 4 || fragment.playState == 5) {
            fragment.playState = 4;
            fragment.voicePlayer.resume();
        } else if (fragment.currentSoundTask != null) {
            fragment.currentSoundTask.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
