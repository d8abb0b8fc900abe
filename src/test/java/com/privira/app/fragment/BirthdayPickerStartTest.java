/*
 * Robolectric test that shows BirthdayPickerFragment on a bare activity with a starting date, then
 * checks that the day picker's upper bound follows the chosen year and month and that submitting
 * hands the date back to the host. The host only records the three values the picker calls it
 * with, so the asserts read them from its fields. The transaction is run and the main looper
 * pumped before any view is looked up.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.widget.NumberPicker;

import com.privira.app.R;
import com.privira.app.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The birthday picker of the profile: the days offered follow the year and month. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayPickerStartTest {

    /** A screen that takes the picked birthday, as the picker requires of its host. */
    public static final class Host extends Activity implements BirthdayPickerListener {
        /**
         * Package-private so the test can read what the picker reported; each stays 0 until
         * onBirthdaySelected is called.
         */
        int year;
        int month;
        int day;

        @Override
        public void onBirthdaySelected(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    @Test
    public void offersTheDaysOfTheChosenMonthAndHandsBackTheDate() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Year-month-day with an unpadded month; the asserts below expect month 2 back, so the
        // month is not zero-based.
        BirthdayPickerFragment picker = BirthdayPickerFragment.newInstance("2000-2-10");
        picker.show(host.getFragmentManager(), "birthday");
        host.getFragmentManager().executePendingTransactions();
        StartHarness.pump(50);

        NumberPicker year = (NumberPicker) picker.getView().findViewById(R.id.year);
        NumberPicker day = (NumberPicker) picker.getView().findViewById(R.id.day);
        // February 2000 is a leap month: 29 days.
        assertEquals(29, day.getMaxValue());
        year.setValue(2001);
        // NumberPicker.setValue does not notify the change listener, so the test passes the old
        // year 2000 and the new year 2001 itself.
        picker.onValueChange(year, 2000, 2001);
        // 2001 is not a leap year, so February has 28 days; the chosen day 10 stays in range.
        assertEquals(28, day.getMaxValue());

        picker.getView().findViewById(R.id.submit).performClick();
        assertEquals(2001, host.year);
        assertEquals(2, host.month);
        assertEquals(10, host.day);
    }
}
