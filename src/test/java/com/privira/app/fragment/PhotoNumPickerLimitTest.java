/*
 * Opens the number picker dialog from a plain framework Activity and checks the range and start
 * value it gives each kind of value. The host records the last type and number handed to it
 * through the picker's listener, and tests read those two fields after pressing submit or cancel.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.app.Activity;
import android.widget.NumberPicker;

import com.privira.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The number picker's limits: each kind of value opens inside its range, a missing value opens at
 * the kind's default, and submitting hands the kind and the value to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoNumPickerLimitTest {

    public static class Host extends Activity implements NumPickerListener {
        String pickedType;
        int pickedValue;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, ahead of any view inflation, so the dialog's
            // views resolve the app's styles.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onNumberPicked(String type, int num) {
            // Both fields stay null and 0 until the dialog hands back a value, which is what the
            // cancel test relies on.
            pickedType = type;
            pickedValue = num;
        }
    }

    private static NumberPicker open(Host host, String type, int value) {
        // The tag is the type itself, so the test can find this dialog again by the same string.
        NumPickerDialogFragment.newInstance(type, value).show(host.getFragmentManager(), type);
        // show() only schedules the transaction; running it at once, then idling the main looper,
        // makes the dialog's view exist before it is read.
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        NumPickerDialogFragment dialog = (NumPickerDialogFragment) host.getFragmentManager().findFragmentByTag(type);
        return (NumberPicker) dialog.getView().findViewById(R.id.num);
    }

    @Test
    public void heightWithoutAValueOpensAtTheDefaultInsideItsRange() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // -1 stands for no value here; the picker opens at 170, inside the 50 to 250 range.
        NumberPicker picker = open(host, "TYPE_HEIGHT", -1);

        assertEquals(50, picker.getMinValue());
        assertEquals(250, picker.getMaxValue());
        assertEquals(170, picker.getValue());
    }

    @Test
    public void ageInsideTheRangeIsShownAndSubmitted() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NumberPicker picker = open(host, "TYPE_AGE", 30);
        assertEquals(1, picker.getMinValue());
        assertEquals(120, picker.getMaxValue());
        assertEquals(30, picker.getValue());

        NumPickerDialogFragment dialog = (NumPickerDialogFragment) host.getFragmentManager().findFragmentByTag("TYPE_AGE");
        dialog.getView().findViewById(R.id.submit).performClick();

        assertEquals("TYPE_AGE", host.pickedType);
        assertEquals(30, host.pickedValue);
    }

    @Test
    public void cancelHandsNothingBack() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // 60 is passed as the weight; only the hand-back is checked, not the range.
        open(host, "TYPE_WEIGHT", 60);
        NumPickerDialogFragment dialog = (NumPickerDialogFragment) host.getFragmentManager().findFragmentByTag("TYPE_WEIGHT");
        dialog.getView().findViewById(R.id.cancel).performClick();

        // Cancel must leave the listener uncalled, so the type remains at its default of null.
        assertNull(host.pickedType);
    }
}
