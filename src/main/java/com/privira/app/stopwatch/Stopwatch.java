package com.privira.app.stopwatch;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ticks every interval milliseconds by posting a message from a Timer thread to a Handler, so
 * listener callbacks run on the handler's thread.
 */
public final class Stopwatch {

  TimerConfig config;

  public int interval;

  public int elapsedMillis;

  public boolean alwaysNotify;

  // 1 = running, 2 = count-down finished, 3 = stopped
  int state;

  public StopwatchListener listener;

  private Timer timer;

  TimerTask tickTask;

  Handler handler = new TickHandler(this);

  /**
   * The Timer is made here and reused across restarts; only the tick task is replaced.
   */
  Stopwatch(final TimerConfig config) {
    this.config = config;
    this.timer = new Timer();
    this.interval = 100; // milliseconds
  }

  /**
   * Ignored while already running, so a second call cannot schedule a second tick task; the first
   * tick comes one interval after start.
   */
  public final void onStart() {
    if (this.state != 1) {
      this.tickTask = new TickTask(this);
      this.timer.schedule(this.tickTask, this.interval, this.interval);
      this.state = 1;
      if (this.listener != null) {
        this.listener.onStart();
      }
    }
  }

  /**
   * Only a running stopwatch can be stopped; a finished count-down (state 2) does not report
   * onStop.
   */
  public final void onFinish() {
    if (this.state == 1) {
      this.tickTask.cancel();
      this.state = 3;
      if (this.listener != null) {
        this.listener.onStop(this.elapsedMillis);
      }
    }
  }
}
