/*
 * Stopwatch listener for ReverseTimerView that forwards start, tick, stop and finish to the view's
 * optional timerListener. On each tick it also updates the view's elapsed time and whole seconds
 * before redrawing.
 */
package com.privira.app.view;

import com.privira.app.stopwatch.StopwatchListener;

final class ReverseTimerListener implements StopwatchListener {

    final ReverseTimerView timerView;

    ReverseTimerListener(ReverseTimerView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void onStart() {
        if (timerView.timerListener != null) {
            timerView.timerListener.onStart();
        }
    }

    @Override
    public void onTick(int time) {
        if (timerView.timerListener != null) {
            timerView.timerListener.onTick(time);
        }
        timerView.elapsed = time;
        // Seconds are rounded up, so 2300 ms shows 3 and 400 ms shows 1. A tick that rounds to 0
        // leaves the last shown value in place.
        int displayTime = (int) Math.ceil(time / 1000.0);
        // do not display 0 in timerView
        if (timerView.seconds != displayTime && displayTime != 0) {
            timerView.seconds = displayTime;
        }
        timerView.invalidate();
    }

    @Override
    public void onStop(int time) {
        if (timerView.timerListener != null) {
            timerView.timerListener.onStop(time);
        }
    }

    @Override
    public void onFinish() {
        if (timerView.timerListener != null) {
            timerView.timerListener.onFinish();
        }
    }
}
