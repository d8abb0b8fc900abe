package com.example.fei.calendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers shared by the calendar views. Calendars count whole days: time of day is cleared.
 */
public final class CalendarUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private CalendarUtil() {
    }

    /**
     * Today at 00:00.
     */
    public static Calendar newCalendar() {
        return toCalendar(new Date());
    }

    /**
     * The day of the date, at 00:00.
     */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) return false;
        Calendar ca = toCalendar(a);
        Calendar cb = toCalendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole weeks (Sunday to Saturday rows) from the week of start to the week of end.
     */
    public static int weeksBetween(Date start, Date end) {
        Calendar from = toCalendar(start);
        from.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Calendar to = toCalendar(end);
        to.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long fromMillis = from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET);
        long toMillis = to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET);
        return (int) Math.round((toMillis - fromMillis) / (double) (7 * DAY_MILLIS));
    }
}
