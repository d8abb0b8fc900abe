/*
 * No-op StopwatchListener, so subclasses override only the callbacks they need.
 */
package com.privira.app.stopwatch;

public class StopwatchListenerAdapter implements StopwatchListener {

  @Override
  public void onStart() {
  }

  @Override
  public void onTick(int millis) {
  }

  @Override
  public void onFinish() {
  }

  @Override
  public void onStop(int millis) {
  }
}
