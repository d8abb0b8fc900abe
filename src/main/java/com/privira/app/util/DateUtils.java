package com.privira.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sees them. serverTimeOffset is the server clock minus the device clock, set
 * from each response's Date header, so "now" here is the server's now. Days run from local
 * midnight and are written as yyyy-MM-dd.
 */
public final class DateUtils {

    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    public static volatile long serverTimeOffset;

    private DateUtils() {
    }

    public static void syncDate(Date serverDate) {
        serverTimeOffset = serverDate.getTime() - System.currentTimeMillis();
    }

    /** The server's current time in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /** The server's current time in whole seconds, as the paging requests take it. */
    public static int currentTimeSeconds() {
        return (int) (currentTime() / 1000);
    }

    public static Date now() {
        return new Date(currentTime());
    }

    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime());
        return calendar;
    }

    /** Midnight at the start of the server's today. */
    public static Calendar today() {
        return toCalendar(now());
    }

    /** Midnight at the start of the given date's day. */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isSameDay(Date first, Date second) {
        return toCalendar(first).equals(toCalendar(second));
    }

    /**
     * Whole days from the day of from to the day of to, negative when to is earlier. Rounding
     * absorbs the hour that a daylight saving change adds or removes.
     */
    public static int daysBetween(Date from, Date to) {
        long millis = toCalendar(to).getTimeInMillis() - toCalendar(from).getTimeInMillis();
        return (int) Math.round((double) millis / DAY_IN_MILLIS);
    }

    public static String formatDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** daysBetween for two yyyy-MM-dd days; 0 when either cannot be read. */
    public static int daysBetweenDayStrings(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return daysBetween(format.parse(from), format.parse(to));
        } catch (ParseException e) {
            return 0;
        }
    }
}
