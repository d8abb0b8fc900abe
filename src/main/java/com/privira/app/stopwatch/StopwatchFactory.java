/*
 * Builds Stopwatch instances, whose constructor is package-private, from a TimerConfig.
 */
package com.privira.app.stopwatch;

public final class StopwatchFactory {
  public static Stopwatch create(TimerConfig config) {
    return new Stopwatch(config);
  }
}
