/*
 * Stopwatch listener for the manual player: when the timer finishes, playback resumes and the
 * play/pause view is set to status 0. Start and stop only run the adapter's defaults.
 */
package com.privira.app.activity.course;

import com.privira.app.stopwatch.StopwatchListenerAdapter;

final class ManualTimerCallback extends StopwatchListenerAdapter {

    ManualTimerCallback(CoursePlayManualActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayManualActivity activity;

    @Override
    public final void onFinish() {
        activity.resumePlayback();
        activity.coursePlayPauseView.applyStatus(0);
    }


    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop(int timeLeft) {
        super.onStop(timeLeft);
    }

}
