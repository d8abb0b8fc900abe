// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: message times. A timestamp string is read as
// milliseconds when it has 13 or more digits and as seconds otherwise.
package com.sobot.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static final String MESSAGE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static String format(String timestamp, String pattern) {
        long value = Long.parseLong(timestamp.trim());
        long millis = timestamp.trim().length() >= 13 ? value : value * 1000L;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The time of a "yyyy-MM-dd HH:mm:ss" text in milliseconds; 0 when it does not parse. */
    public static long toMillis(String time) {
        try {
            return new SimpleDateFormat(MESSAGE_TIME, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The hour and minute of a "yyyy-MM-dd HH:mm:ss" text, after the prefix. */
    public static String toFormattedTime(String time, String prefix) {
        return prefix + format(String.valueOf(toMillis(time)), "HH:mm");
    }
}
