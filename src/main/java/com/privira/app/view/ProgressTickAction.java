package com.privira.app.view;

/**
 * Per-tick step that moves the round progress bar on while it runs.
 */
public final class ProgressTickAction implements rx.c.b_2 {

    final RoundProgressBar bar;

    public ProgressTickAction(RoundProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void a(Object o) {
        // Ticks are ignored unless the bar is in mode 3841.
        if (bar.mode != 3841) {
            return;
        }
        long tick = (Long) o;
        // Tick count times interval gives elapsed milliseconds, such as tick 5 at 200 ms giving
        // 1000.
        bar.currentMilliSeconds = tick * bar.interval;
        new StringBuilder().append("currentMilliSeconds = ").append(bar.currentMilliSeconds);
        // Seconds advance only when the time lands exactly on a whole second, so the interval has
        // to divide 1000.
        if (bar.currentMilliSeconds % 1000 == 0) {
            if (bar.elapsedSeconds < bar.totalSeconds) {
                bar.elapsedSeconds++;
            } else {
                // Fires on the whole-second tick after totalSeconds has been reached.
                if (bar.finishListener != null) {
                    bar.finishListener.onComplete();
                }
                bar.stop();
                return;
            }
        }
        bar.invalidate();
    }
}
