/*
 * Turns a seconds timestamp into a Chinese relative-time label (just now, minutes, hours or days
 * ago, then month and day, then year and month) and a byte count into a scaled size string such as
 * 1.5KB.
 */
package com.privira.foundation.util;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Formats {

    public static String formatToRelativeDateString(Context context, long secondsSinceEpoch) {
        // Elapsed whole seconds; a future timestamp gives a negative value, which falls into the
        // just-now branch.
        long duration = (System.currentTimeMillis() - (secondsSinceEpoch * 1000)) / 1000;

        String result;
        if (duration < DURATION_ONE_MINUTE) {
            result = String.format("刚刚");
        } else if (duration < DURATION_ONE_HOUR) {
            // The long division truncates before rounding, so 119 seconds shows 1 minute.
            int time_display = Math.round(duration / DURATION_ONE_MINUTE);
            result = String.format("%d分前", time_display);
        } else if (duration < DURATION_ONE_DAY) {
            int time_display = Math.round(duration / DURATION_ONE_HOUR);
            result = String.format("%d小时前", time_display);
        } else if (duration < DURATION_THIRTY_DAY) {
            int time_display = Math.round(duration / DURATION_ONE_DAY);
            result = String.format("%d天前", time_display);
        } else if (duration < DURATION_ONE_YEAR) {
            Calendar calendar = GregorianCalendar.getInstance();
            // Subtracting the elapsed seconds from now recovers the original date in the default
            // time zone.
            calendar.add(Calendar.SECOND, (int)-duration);
            // Calendar.MONTH is zero-based
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            result = String.format("%d月%d日", month, day);
        } else {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.add(Calendar.SECOND, (int)-duration);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            result = String.format("%d年%d月", year, month);
        }

        return result;
    }

    public static String formatDataSize(long bytes) {
        return formatDataSize(DATA_SIZE_SYMBOLS, bytes, 1024);
    }

    public static String formatDataSize(String[] symbols, long bytes, long carry) {
        long accuracy = 1;
        // Example with carry 1024: 1536 bytes steps once to KB and formats as 1.5KB, while exactly
        // 1024 stays 1024B because the test is strict; symbols must not be empty.
        int symbolType = 0;
        // stop at the largest available symbol
        while (carry * accuracy < bytes && symbolType < symbols.length - 1) {
            symbolType++;
            accuracy *= carry;
        }

        double x = (double)bytes / accuracy;
        return DECIMAL_FORMATTER.format(x) + symbols[symbolType];
    }

    /**
     * All durations are in seconds.
     */
    private static long DURATION_ONE_MINUTE = 60L;
    private static long DURATION_ONE_HOUR = DURATION_ONE_MINUTE * 60;
    private static long DURATION_ONE_DAY = DURATION_ONE_HOUR * 24;
    private static long DURATION_THIRTY_DAY = DURATION_ONE_DAY * 30;
    private static long DURATION_ONE_YEAR = DURATION_ONE_DAY * 365;

    /**
     * At most two decimals, with English symbols so the separator is always a dot.
     */
    private static DecimalFormat DECIMAL_FORMATTER = new DecimalFormat("0.##",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    private static String[] DATA_SIZE_SYMBOLS = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
}
