/*
 * Stopwatch settings; countDown true makes each tick subtract the interval.
 */
package com.privira.app.stopwatch;

public final class TimerConfig {

  public boolean countDown = false;

  public TimerConfig() {
  }
}
