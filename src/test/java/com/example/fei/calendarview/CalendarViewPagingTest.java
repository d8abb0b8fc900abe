/*
 * Drives the demo activity's calendar under Robolectric: each test starts a fresh MainActivity,
 * records every date the selection listener reports, and drains the main looper after each action
 * so posted paging work lands before the asserts. One test checks page indexes in both modes and
 * the month label after paging, the other checks that tapping a day moves the selection.
 */
package com.example.fei.calendarview;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewPagingTest {

    private CalendarView calendarView;
    private final List<Date> changes = new ArrayList<>();

    /**
     * clear() zeroes the time fields, so dates equal the calendar's midnight dates; month is
     * zero-based, as in Calendar.MARCH.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }

    /**
     * Runs every pending main-looper task; the calendar posts its page and selection changes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openDemo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        calendarView = activity.calendarView;
        calendarView.setOnDateSelectedListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(Date date, boolean animateToWeekView) {
                changes.add(date);
            }
        });
        idle();
    }

    @Test
    public void weekAndMonthModesPageToTheDate() {
        calendarView.gotoDate(day(2024, Calendar.MARCH, 13), true);
        idle();
        // week pages count from the week (starting Sunday 1969-12-28) that holds 1970-01-01
        long weeks = ChronoUnit.DAYS.between(LocalDate.of(1969, 12, 28), LocalDate.of(2024, 3, 10)) / 7;
        // The demo opens in mode 1, the week mode, as the week-count index below shows.
        assertEquals(1, calendarView.getMode());
        // 19796 days from Sunday 1969-12-28 to Sunday 2024-03-10 give week page 2828.
        assertEquals(weeks, calendarView.getCurrentItem());

        calendarView.toggleMode();
        idle();
        assertEquals(0, calendarView.getMode());
        // Month pages count from January 1970: 54 years × 12 plus March's index 2 gives page 650.
        assertEquals((2024 - 1970) * 12 + 2, calendarView.getCurrentItem());

        // paging on moves the selection to the first day of the next month
        calendarView.viewPager.setCurrentItem(calendarView.getCurrentItem() + 1, false);
        idle();
        assertEquals(day(2024, Calendar.APRIL, 1), calendarView.getSelectedDate());
        // Label shows the year and the one-based month.
        assertEquals("2024年4月", calendarView.label.getText().toString());
    }

    @Test
    public void tappingADaySelectsOnlyThatDay() {
        // Month mode first, so the 13th and the 20th, both Wednesdays a week apart, sit on the
        // same page.
        calendarView.toggleMode();
        calendarView.gotoDate(day(2024, Calendar.MARCH, 13), true);
        idle();
        // Pages are tagged with their adapter position.
        View page = calendarView.viewPager.findViewWithTag(calendarView.getCurrentItem());
        assertNotNull(page);
        DayView thirteenth = findDay((ViewGroup) page, day(2024, Calendar.MARCH, 13));
        DayView twentieth = findDay((ViewGroup) page, day(2024, Calendar.MARCH, 20));
        // Drops the reports from setup and gotoDate, so only the tap's report is checked.
        changes.clear();
        twentieth.performClick();
        idle();

        assertEquals(day(2024, Calendar.MARCH, 20), calendarView.getSelectedDate());
        assertEquals(day(2024, Calendar.MARCH, 20), changes.get(changes.size() - 1));
        assertTrue(twentieth.isSelected());
        assertFalse(thirteenth.isSelected());
    }

    private static DayView findDay(ViewGroup group, Date date) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The visibility check skips hidden day views carrying the same date.
            if (child instanceof DayView && date.equals(((DayView) child).getSelectedDate())
                    && child.getVisibility() == View.VISIBLE) {
                return (DayView) child;
            }
            // Searches nested groups depth-first, but never descends into a DayView.
            if (child instanceof ViewGroup && !(child instanceof DayView)) {
                DayView found = findDay((ViewGroup) child, date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
