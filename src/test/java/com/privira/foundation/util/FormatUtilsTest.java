/*
 * Checks FormatUtils.formatRelativeTime against dates set a fixed span before the current clock,
 * running under Robolectric so that a real application Context is available. The pinned-strings
 * and boundaries tests compare exact text, and the older-dates test checks only the shape of the
 * date.
 */
package com.privira.foundation.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatUtilsTest {

    private static final long SECOND = 1000L;

    /**
     * Subtracts from the current clock, so a negative span gives a future date. A few milliseconds
     * pass before formatting, which keeps exact spans such as 60 seconds at or above their
     * boundary.
     */
    private CharSequence ago(long millis) {
        Context context = RuntimeEnvironment.getApplication();
        return FormatUtils.formatRelativeTime(context, new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void relativeTimeReadsThePinnedStrings() {
        assertEquals("刚刚", ago(10 * SECOND));
        // 310 seconds floors to 5 minutes, and the extra 10 seconds stays below the next minute.
        assertEquals("5分钟前", ago(5 * 60 * SECOND + 10 * SECOND));
        assertEquals("3小时前", ago(3 * 3600 * SECOND + 60 * SECOND));
        assertEquals("2天前", ago(2 * 86400 * SECOND + 3600 * SECOND));
    }

    @Test
    public void relativeTimeBoundaries() {
        assertEquals("1分钟前", ago(60 * SECOND));
        // 3599 seconds is 59.98 minutes, which floors to 59 rather than rounding up to an hour.
        assertEquals("59分钟前", ago(3599 * SECOND));
        assertEquals("1小时前", ago(3600 * SECOND));
        assertEquals("1天前", ago(86400 * SECOND));
        // A date in the future counts as just now.
        assertEquals("刚刚", ago(-3600 * SECOND));
        // A null date gives an empty string, not an exception.
        assertEquals("", FormatUtils.formatRelativeTime(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void olderDatesShowTheDate() {
        // Only the pattern is checked because the day shown depends on today's date: 10 days back
        // shows month and day, and 400 days back adds the year.
        CharSequence text = ago(10L * 86400 * SECOND);
        assertEquals(true, text.toString().matches("\\d\\d月\\d\\d日"));
        text = ago(400L * 86400 * SECOND);
        assertEquals(true, text.toString().matches("\\d{4}年\\d\\d月\\d\\d日"));
    }
}
