/*
 * Checks DateUtils' day arithmetic in a chosen time zone and its server-clock offset. The tests
 * change process-wide state, namely the default TimeZone and DateUtils.serverTimeOffset, and
 * restore() puts both back after each test. defaultZone is captured when the test instance is
 * built, before any test body runs.
 */
package com.privira.app.util;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The day rules of DateUtils: days run from local midnight, and "now" is the server's now. */
public class DateUtilsTest {

    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(defaultZone);
        DateUtils.serverTimeOffset = 0;
    }

    private static Date at(String text) throws Exception {
        // Parsing uses the default zone, so these values follow whatever zone the test has set.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text);
    }

    @Test
    public void daysAreCountedFromMidnightEvenAcrossADaylightSavingChange() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // 2021-03-28 has only 23 hours there.
        assertEquals(2, DateUtils.daysBetween(at("2021-03-27 23:30"), at("2021-03-29 00:10")));
        // Reversed order gives a negative count: one day back, though only 10 hours apart.
        assertEquals(-1, DateUtils.daysBetween(at("2021-03-29 08:00"), at("2021-03-28 22:00")));
        assertTrue(DateUtils.isSameDay(at("2021-03-28 00:00"), at("2021-03-28 23:59")));
        assertFalse(DateUtils.isSameDay(at("2021-03-28 23:59"), at("2021-03-29 00:00")));

        // toCalendar drops the time of day and keeps local midnight of the same day.
        Calendar midnight = DateUtils.toCalendar(at("2021-03-28 17:45"));
        assertEquals(at("2021-03-28 00:00"), midnight.getTime());
    }

    @Test
    public void dayStringsAreReadAsTheyAreWritten() throws Exception {
        assertEquals("2020-02-28", DateUtils.formatDay(at("2020-02-28 23:59").getTime()));
        // The year in these strings is a leap year, so 29 February lies between them and the count
        // is 2.
        assertEquals(2, DateUtils.daysBetweenDayStrings("2020-02-28", "2020-03-01"));
        // An empty day string yields 0 instead of an exception.
        assertEquals(0, DateUtils.daysBetweenDayStrings("", "2020-03-01"));
    }

    @Test
    public void theServerClockMovesNowAndToday() throws Exception {
        long device = System.currentTimeMillis();
        // The server is a day and an hour ahead of this device.
        DateUtils.syncDate(new Date(device + 25 * 3600 * 1000L));

        long now = DateUtils.now().getTime();
        // The 5000 ms tolerance absorbs the time spent between reading the device clock and
        // calling now().
        assertTrue(Math.abs(now - (device + 25 * 3600 * 1000L)) < 5000);
        assertEquals(now / 1000, DateUtils.currentTimeSeconds(), 5);
        // today() is compared with now() by day, so it is taken from the server's clock as well.
        assertTrue(DateUtils.isSameDay(DateUtils.today().getTime(), DateUtils.now()));
    }
}
