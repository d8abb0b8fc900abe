package com.privira.app.view;

import com.privira.app.stopwatch.StopwatchListener;

/**
 * Forwards stopwatch events to the view's listener and updates the countdown shown.
 */
final class ReverseTimerListener implements StopwatchListener {

    final ReverseTimerView timerView;

    ReverseTimerListener(ReverseTimerView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void onStart() {
        if (timerView.stopwatchListener != null) {
            timerView.stopwatchListener.onStart();
        }
    }

    @Override
    public void onTick(int time) {
        if (timerView.stopwatchListener != null) {
            timerView.stopwatchListener.onTick(time);
        }
        timerView.currentMillis = time;
        // Rounds up, so 1500 ms shows 2 s and 1 ms shows 1 s.
        int displayTime = (int) Math.ceil(time / 1000.0);
        // do not display 0 in timerView
        if (timerView.displaySeconds != displayTime && displayTime != 0) {
            timerView.displaySeconds = displayTime;
        }
        timerView.invalidate();
    }

    @Override
    public void onStop(int time) {
        if (timerView.stopwatchListener != null) {
            timerView.stopwatchListener.onStop(time);
        }
    }

    @Override
    public void onFinish() {
        if (timerView.stopwatchListener != null) {
            timerView.stopwatchListener.onFinish();
        }
    }
}
