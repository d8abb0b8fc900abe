/*
 * Shows the alarm time dialog on a plain activity, sets its hour and minute wheels, and checks
 * what its listener receives. Submit reports one Date on the initial time's day and closes the
 * dialog; cancel reports nothing and closes it too. The picked list is an instance field, so it
 * starts empty for the test and collects across both dialogs shown in it.
 */
package com.privira.app.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.NumberPicker;

import com.privira.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmTimeDialogButtonsTest {

    private final List<Date> picked = new ArrayList<>();

    /**
     * Runs the pending transaction and idles the main looper so the dialog's views exist before
     * callers look them up.
     */
    private AlarmTimeDialogFragment show(Activity activity, Date initTime) {
        AlarmTimeDialogFragment dialog = AlarmTimeDialogFragment.newInstance(initTime);
        dialog.listener = new OnTimeSetListener() {
            @Override
            public void onTimeSet(Date time) {
                picked.add(time);
            }
        };
        dialog.show(activity.getFragmentManager(), "alarm");
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static Date at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so two values built here for the same hour and
        // minute are equal under Date.equals.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 13, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void submitReportsThePickedTimeOnTheSameDayAndCancelReportsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AlarmTimeDialogFragment dialog = show(activity, at(7, 47));
        NumberPicker hour = (NumberPicker) dialog.getDialog().findViewById(R.id.hour);
        NumberPicker minute = (NumberPicker) dialog.getDialog().findViewById(R.id.minute);
        // the minute wheel starts on the ten below 47
        assertEquals(4, minute.getValue());
        hour.setValue(21);
        // Wheel value 3 stands for 30 minutes, giving the 21:30 expected below.
        minute.setValue(3);
        dialog.getDialog().findViewById(R.id.submit).performClick();
        // Dismissal runs through the main looper, so it is idled before the dialog's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals(at(21, 30), picked.get(0));
        assertFalse(dialog.isAdded());

        // A fresh dialog is shown on the same activity with the same tag; picked still holds the
        // first result.
        AlarmTimeDialogFragment second = show(activity, at(7, 47));
        assertTrue(second.getDialog().isShowing());
        second.getDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel adds nothing, so the count stays at the single submitted time.
        assertEquals(1, picked.size());
        assertFalse(second.isAdded());
    }
}
