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
  /**
   * Where a count-down starts, in milliseconds; 0 keeps the elapsed time set by the caller.
   */
  public int startDelay;

  // 1 = running, 2 = count-down finished, 3 = stopped, 4 = paused
  int state;

  public StopwatchListener listener;

  private Timer timer;

  TimerTask tickTask;

  Handler handler = new TickHandler(this);

  /**
   * The Timer is made here and reused across pause and resume; stop and cancel release it, and
   * start makes a new one.
   */
  Stopwatch(final TimerConfig config) {
    this.config = config;
    this.timer = new Timer();
    this.interval = 100; // milliseconds
  }

  /**
   * Ignored while already running, so a second call cannot schedule a second tick task; the first
   * tick comes one interval after start. A count-down with a startDelay starts from that many
   * milliseconds; otherwise from the elapsed time already set.
   */
  public final void start() {
    if (this.state != 1) {
      if (this.config.countDown && this.startDelay > 0) {
        this.elapsedMillis = this.startDelay;
      }
      this.tickTask = new TickTask(this);
      if (this.timer == null) {
        this.timer = new Timer();
      }
      this.timer.schedule(this.tickTask, this.interval, this.interval);
      this.state = 1;
      if (this.listener != null) {
        this.listener.onStart();
      }
    }
  }

  /**
   * Stops ticking and keeps the elapsed time, so resume continues from it.
   */
  public final void pause() {
    if (this.state == 1) {
      this.tickTask.cancel();
      this.state = 4;
    }
  }

  /**
   * Continues a paused stopwatch from the time it was paused at.
   */
  public final void resume() {
    if (this.state == 4) {
      this.tickTask = new TickTask(this);
      this.timer.schedule(this.tickTask, this.interval, this.interval);
      this.state = 1;
    }
  }

  public final void refresh() {
    resume();
  }

  /**
   * Stops ticking without telling the listener.
   */
  public final void cancel() {
    if (this.tickTask != null) {
      this.tickTask.cancel();
    }
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    this.state = 3;
  }

  /**
   * Only a running stopwatch can be stopped; a finished count-down (state 2) does not report
   * onStop.
   */
  public final void stop() {
    if (this.state == 1) {
      this.tickTask.cancel();
      this.timer.cancel();
      this.timer = null;
      this.state = 3;
      if (this.listener != null) {
        this.listener.onStop(this.elapsedMillis);
      }
    }
  }
}
