/*
 * Runs the ready countdown before a set. On start it swaps the ready image for the seconds text
 * and starts the countdown audio. Each tick rewrites that text and, at one second, plays the start
 * prompt. On finish it stops the audio and hands over to the fragment's timer countdown.
 */
package com.privira.app.fragment.course;

import android.os.Handler;
import android.view.View;
import com.privira.app.stopwatch.StopwatchListenerAdapter;
import com.privira.app.util.AssetLocation;

/**
 * Countdown callback which updates the countdown text and plays voice prompts.
 */
final class CountdownCallback extends StopwatchListenerAdapter {
    final CoursePlayFragment fragment;

    CountdownCallback(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        fragment.readyImage.setVisibility(View.GONE);
        fragment.readyTimeText.setVisibility(View.VISIBLE);
        // The countdown audio starts here, and CountdownStartTask resumes the same player 1000 ms
        // later through a Handler bound to the current thread's Looper.
        fragment.countdownPlayer.play(AssetLocation.ASSETS.resolve("countdown321.mp3"));
        new Handler().postDelayed(new CountdownStartTask(this), 1000);
    }

    @Override
    public final void onTick(int time) {
        // Integer division means any time below 1000 ms, such as 999, gives 0 and hides the text,
        // which is still updated below.
        final int seconds = time / 1000;
        if (seconds == 0) {
            fragment.readyTimeText.setVisibility(View.GONE);
        }
        fragment.readyTimeText.setText(CoursePlayFragment.getSecondsText(fragment, time));
        // The start prompt plays only on a tick of exactly 1000 ms.
        if (1000 == time) {
            fragment.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/set_start_prompt.mp3"));
        }
    }

    @Override
    public final void onFinish() {
        fragment.countdownPlayer.stop();
        fragment.readyTimeText.setVisibility(View.GONE);
        // The status update is posted before the exercise timer countdown starts.
        CoursePlayFragment.postStatusUpdate(fragment);
        CoursePlayFragment.startTimerCountdown(fragment);
    }
}
