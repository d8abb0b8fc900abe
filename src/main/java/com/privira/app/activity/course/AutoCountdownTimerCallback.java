/*
 * Runs the pre-set "ready" countdown of the auto course player as a stopwatch listener. onStart
 * plays the countdown sound, or resumes it, and swaps the ready label for the remaining-time
 * label. onTick updates that label and cues the set-start voice prompt. onFinish stops the music
 * and starts the workout timer. Along the way it writes the activity's musicEnabled flag: cleared
 * on start and finish, set on stop.
 */
package com.privira.app.activity.course;

import android.view.View;

import com.privira.app.util.AssetLocation;
import com.privira.app.stopwatch.StopwatchListenerAdapter;

final class AutoCountdownTimerCallback extends StopwatchListenerAdapter {
    AutoCountdownTimerCallback(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onFinish() {
        // The countdown music is stopped before the set begins, so it does not run on under the
        // workout.
        activity.musicEnabled = false;
        activity.musicPlayer.stop();
        activity.readyTimeText.setVisibility(View.GONE);
        // The progress status moves 0 to 1 to 2: ShowCountdownRunnable sets 0, onStart sets 1 for
        // a fresh countdown, and this finish sets 2.
        activity.courseProgress.setStatus(2);
        CoursePlayAutoActivity.showSetStarted(activity);
        CoursePlayAutoActivity.startWorkoutTimer(activity);
    }

    @Override
    public final void onStart() {
        // A paused music player means an interrupted countdown is being continued, so the sound
        // resumes rather than restarting; the timer view is refreshed to match.
        if (activity.musicPlayer.isPaused()) {
            activity.musicPlayer.resume();
            activity.courseProgress.getTimerView().timer.refresh();
            activity.courseProgress.showTimer();
        } else {
            activity.musicPlayer.play(AssetLocation.ASSETS.resolve("countdown321.mp3"));
            activity.courseProgress.setStatus(1);
        }
        activity.readyText.setVisibility(View.GONE);
        activity.readyTimeText.setVisibility(View.VISIBLE);
        activity.musicEnabled = false;
    }

    @Override
    public final void onTick(int timeLeft) {
        // Integer division gives 0 for any value under 1000, e.g. 999 / 1000 == 0, so the label is
        // hidden for the last partial second even though its text is still set below.
        if(timeLeft / 1000 == 0){
            activity.readyTimeText.setVisibility(View.GONE);
        }
        activity.readyTimeText.setText(activity.formatTime(timeLeft));
        // The prompt plays only on a tick that lands exactly on 1000 ms; a tick of 1001 or 999
        // skips it.
        if (1000 == timeLeft) {
            activity.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/set_start_prompt.mp3"));
        }
        // The start view appears once fewer than 300 ms remain.
        if (timeLeft < 300)
            activity.courseProgress.startView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop(int timeLeft) {
        activity.musicEnabled = true;
    }
}
