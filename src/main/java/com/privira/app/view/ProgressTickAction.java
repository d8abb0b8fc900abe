/*
 * Rx tick handler that advances a RoundProgressBar by one step for each whole elapsed second. Once
 * progress has reached max, it completes the bar and stops the timer.
 */
package com.privira.app.view;

public final class ProgressTickAction implements rx.functions.Action1 {

    final RoundProgressBar bar;

    public ProgressTickAction(RoundProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void call(Object o) {
        if (bar.state != 3841) {
            return;
        }
        long tick = (Long) o;
        // Elapsed time is the tick count times tickInterval. With a 100 ms interval, tick 30 gives
        // 3000 ms, a whole second, so progress steps, while tick 31 only redraws.
        bar.elapsedMillis = tick * bar.tickInterval;
        new StringBuilder().append("currentMilliSeconds = ").append(bar.elapsedMillis);
        if (bar.elapsedMillis % 1000 == 0) {
            if (bar.progress < bar.max) {
                bar.progress++;
            } else {
                if (bar.timerChangeListener != null) {
                    bar.timerChangeListener.onComplete();
                }
                bar.stopTimer();
                return;
            }
        }
        bar.invalidate();
    }
}
