/*
 * Static helpers that turn millisecond and second counts into clock strings, segment indices and
 * axis tick labels.
 */
package com.privira.app.stopwatch;

public enum TimeFormatter {

  INSTANCE;

  public static String formatDuration(final int duration) {
    final int seconds = duration / 1000;
    // Truncates to whole seconds: 125999 ms gives "02:05", and minutes above 99 print three
    // digits.
    return padTwoDigits(seconds / 60) + ":" + padTwoDigits(seconds % 60);
  }

  // index n when millis equals 5 s + n * 15 s, otherwise -1
  public static int toSegmentIndex(final int millis) {
    final float minutes_Total = (millis / 1000f - 5) / 15f;
    // 35000 ms gives (35 - 5) / 15 = 2; 20000 ms gives 1 and 30000 ms gives -1.
    return minutes_Total == Math.floor(minutes_Total) ? (int) minutes_Total : -1;
  }

  public static String padTwoDigits(final int n) {
    return n < 10 ? "0" + n : Integer.toString(n);
  }

  public static String formatTickLabel(final int millis) {
    final float minutes = millis / 1000f / 60f;
    String tickLabel = null;
    // Below 5 min, labels fall on whole or half minutes (90000 ms gives "1.5"); from 5 to 10 min
    // on whole minutes; up to 60 min on multiples of 5; anything else returns null.
    if (minutes == 0) {
      // no label at zero
    } else if (minutes < 5) {
      if (minutes == Math.floor(minutes)) {
        tickLabel = String.valueOf((int) minutes);
      } else if (minutes == Math.floor(minutes) + 0.5) {
        tickLabel = String.valueOf((int) minutes) + ".5";
      }
    } else if (minutes <= 10) {
      if (minutes == Math.floor(minutes)) {
        tickLabel = String.valueOf((int) minutes);
      }
    } else if (minutes <= 60) {
      final int m = (int) Math.floor(minutes);
      if (minutes == m && m % 5 == 0) {
        tickLabel = String.valueOf(m);
      }
    }
    return tickLabel;
  }

  public static String toMinutes(final int seconds) {
    // Truncates, so 119 seconds gives "1".
    return String.valueOf(seconds / 60);
  }
}
