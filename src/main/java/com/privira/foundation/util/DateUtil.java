package com.privira.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateUtil {

    private static final Pattern BIRTHDAY = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /**
     * Full years from a "year-month-day" birthday to today; 0 when there is no such birthday.
     */
    public static int getAge(String birthday) {
        Matcher matcher = birthday == null ? null : BIRTHDAY.matcher(birthday);
        if (matcher == null || !matcher.find()) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - Integer.parseInt(matcher.group(1));
        int month = Integer.parseInt(matcher.group(2));
        int day = Integer.parseInt(matcher.group(3));
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The day in its first two characters, the month from index 3 on, such as "05 Mar".
     */
    public static String formatDayMonth(long time) {
        return new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(new Date(time));
    }
}
