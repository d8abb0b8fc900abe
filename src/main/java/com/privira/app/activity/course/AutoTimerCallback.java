package com.privira.app.activity.course;

import com.privira.app.stopwatch.StopwatchListenerAdapter;

/**
 * Ready count after a pause: the countdown sound may not be resumed while it runs; when it runs
 * out, playback resumes.
 */
final class AutoTimerCallback extends StopwatchListenerAdapter {
    AutoTimerCallback(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onFinish() {
        super.onFinish();
        activity.musicEnabled = false;
        // When the ready count runs out the pause panel is cleared first, so the resume finds no
        // pause UI showing.
        CoursePlayAutoActivity.showPlayingControls(activity);
        CoursePlayAutoActivity.resumeFromPause(activity);
    }

    @Override
    public final void onStart() {
        activity.musicEnabled = false;
        super.onStart();
    }

    @Override
    public final void onStop(int timeLeft) {
        super.onStop(timeLeft);
        activity.musicEnabled = true;
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public final void onTick(int timeLeft) {
        super.onTick(timeLeft);
    }
}
