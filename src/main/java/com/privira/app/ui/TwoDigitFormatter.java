/*
 * NumberPicker formatter that hands each value to TimeFormatter.INSTANCE.padTwoDigits for display.
 */
package com.privira.app.ui;

import android.widget.NumberPicker;

import com.privira.app.stopwatch.TimeFormatter;

final class TwoDigitFormatter implements NumberPicker.Formatter {
    @Override
    public final String format(int value) {
        return TimeFormatter.INSTANCE.padTwoDigits(value);
    }
}
