/*
 * Stopwatch callbacks: start, whole-second ticks, count-down finish, and stop.
 */
package com.privira.app.stopwatch;

public interface StopwatchListener {

  public void onStart();

  public void onTick(int elapsedMillis);

  public void onFinish();

  public void onStop(int elapsedMillis);
}
