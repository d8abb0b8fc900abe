package com.privira.app.activity.course;

import com.privira.app.stopwatch.StopwatchListenerAdapter;

/**
 * Pause timer: background music is held off while it runs and allowed again when it is stopped.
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
        // When the pause runs out the course resumes before the pause state is cleared.
        CoursePlayAutoActivity.resumeCourse(activity);
        CoursePlayAutoActivity.finishPauseTimer(activity);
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
