/*
 * Timer display styles. parse matches names case-insensitively, so "skip" gives SKIP, and it
 * throws for unknown names.
 */
package com.privira.app.view;

import java.util.Locale;

public enum TimerStyle {

    TIMER,

    TIMER_WITH_UNIT,

    SWITCHER,

    START,

    SKIP,

    COMPLETE;

    public static TimerStyle parse(String value) {
        return valueOf(value.toUpperCase(Locale.ROOT));
    }
}
