/*
 * Shows a dialog with year, month and day pickers for choosing a birthday and hands the chosen
 * date to the host activity. The starting date comes from the argument string in year-month-day
 * form, or from today's date in the GMT+8 zone when that string is empty. onCreate seeds the
 * selected fields, onViewCreated sets the pickers' ranges and values from them, and onValueChange
 * keeps the day range matched to the chosen month and year. Submit reads the three pickers and
 * passes them to the listener obtained in onAttach.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.privira.app.R;

import java.util.Calendar;
import java.util.TimeZone;

public final class BirthdayPickerFragment extends DialogFragment implements View.OnClickListener,
        NumberPicker.OnValueChangeListener {

    private static int MIN_DAY = 1;

    private static int MAX_YEAR = 2050;

    private static int MIN_YEAR = 1900;

    private static int MIN_MONTH = 1;

    private static int MAX_MONTH = 12;

    /**
     * Day counts per month, indexed by month minus one; only February differs between the two
     * tables.
     */
    private static int[] DAYS_IN_MONTH_LEAP = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private static int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Assigned in onAttach and receives the date on submit.
     */
    public BirthdayPickerListener listener;

    private TextView cancelView;
    private TextView submitView;

    private NumberPicker yearPicker;
    private NumberPicker dayPicker;
    private NumberPicker monthPicker;

    private String initialValue;

    /**
     * Mirror the pickers' values; the month is 1-based, matching the picker range and the
     * minus-one table index.
     */
    private int selectedYear;
    private int selectedDay;
    private int selectedMonth;

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (picker.getId()) {
            case R.id.day:
                selectedDay = picker.getValue();
                break;
            case R.id.year:
                selectedYear = picker.getValue();
                // A year or month change recomputes the day range, and setMaxValue on a
                // NumberPicker also lowers the current day if it now exceeds the month's length.
                // Example: month 2 in a leap year gives DAYS_IN_MONTH_LEAP[1] = 29.
                if (isLeapYear(selectedYear)) {
                    dayPicker.setMaxValue(DAYS_IN_MONTH_LEAP[selectedMonth - 1]);
                } else {
                    dayPicker.setMaxValue(DAYS_IN_MONTH[selectedMonth - 1]);
                }
                break;
            case R.id.month:
                selectedMonth = picker.getValue();
                if (isLeapYear(selectedYear)) {
                    dayPicker.setMaxValue(DAYS_IN_MONTH_LEAP[selectedMonth - 1]);
                } else {
                    dayPicker.setMaxValue(DAYS_IN_MONTH[selectedMonth - 1]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The value is stored under the CORRECT_VALUE argument and read back in onCreate; pass an
     * empty string to start from today.
     */
    public static BirthdayPickerFragment newInstance(String correctValue) {
        BirthdayPickerFragment birthdayPickerFragment = new BirthdayPickerFragment();
        Bundle params = new Bundle();
        params.putString("CORRECT_VALUE", correctValue);
        birthdayPickerFragment.setArguments(params);
        return birthdayPickerFragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        //  This makes sure that the container activity has implemented
        //  the callback interface. If not, it throws an exception
        try {
            listener = (BirthdayPickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement GetNumListener");
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty value is split on "-" and must give at least three integer parts, year
        // first, or parsing throws.
        initialValue = getArguments().getString("CORRECT_VALUE");
        if (!initialValue.isEmpty()) {
            String[] dateSplit = initialValue.split("-");
            selectedYear = Integer.valueOf(dateSplit[0]);
            selectedMonth = Integer.valueOf(dateSplit[1]);
            selectedDay = Integer.valueOf(dateSplit[2]);
        } else {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months are zero-based, so one is added to match the 1 to 12 picker range.
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedYear = calendar.get(Calendar.YEAR);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup,
            final Bundle savedInstanceState) {
        getDialog().setTitle(R.string.prompt_birthday);
        return inflater.inflate(R.layout.fragment_profile_birthday_picker, viewGroup, true);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cancelView = (TextView) view.findViewById(R.id.cancel);
        submitView = (TextView) view.findViewById(R.id.submit);
        yearPicker = (NumberPicker) view.findViewById(R.id.year);
        monthPicker = (NumberPicker) view.findViewById(R.id.month);
        dayPicker = (NumberPicker) view.findViewById(R.id.day);

        Calendar calendar = Calendar.getInstance();
        // The newest selectable year is two years before the current one.
        int maxYear = calendar.get(Calendar.YEAR) - 2;

        yearPicker.setMaxValue(maxYear);
        // A year above the maximum is clamped by setValue and one below MIN_YEAR by the following
        // setMinValue; reading the value back afterwards keeps selectedYear equal to what the
        // picker shows.
        yearPicker.setValue(selectedYear);
        yearPicker.setMinValue(MIN_YEAR);
        selectedYear = yearPicker.getValue();

        monthPicker.setMaxValue(MAX_MONTH);
        monthPicker.setValue(selectedMonth);
        monthPicker.setMinValue(MIN_MONTH);

        dayPicker.setMinValue(MIN_DAY);

        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        dayPicker.setOnValueChangedListener(this);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);

        // The day range has to use the clamped year, which is why selectedYear was re-read above.
        if (isLeapYear(selectedYear)) {
            dayPicker.setMaxValue(DAYS_IN_MONTH_LEAP[selectedMonth - 1]);
        } else {
            dayPicker.setMaxValue(DAYS_IN_MONTH[selectedMonth - 1]);
        }
        // The day can only be set once its range is known, otherwise it is clamped
        dayPicker.setValue(selectedDay);
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Values come straight from the pickers rather than from the selected fields.
                int yearNum = yearPicker.getValue();
                int monthNum = monthPicker.getValue();
                int dayNum = dayPicker.getValue();
                listener.onBirthdaySelected(yearNum, monthNum, dayNum);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private static boolean isLeapYear(final int year) {
        boolean isLapYear = false;
        // Divisible by 4 makes a leap year except for centuries, which also need divisibility by
        // 400; e.g. 1900 is divisible by 100 but not by 400, so it is not leap.
        if (year % 4 == 0) {
            isLapYear = true;
            if (year % 100 == 0) {
                isLapYear = year % 400 == 0;
            }
        }
        return isLapYear;
    }

}
