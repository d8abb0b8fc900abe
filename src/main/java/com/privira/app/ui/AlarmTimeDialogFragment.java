/*
 * Shows a dialog that lets the user pick a time of day in 10-minute steps and reports it through
 * OnTimeSetListener. newInstance stores the starting Date in the arguments. onViewCreated reads
 * that Date back, falling back to the current time when the key is absent. It then seeds an hour
 * picker (0–23) and a minute picker whose six slots stand for 0, 10 … 50 minutes. On submit, the
 * picked hour and slot are written onto a calendar built from the starting Date and passed to
 * listener, which callers assign directly after creating the fragment.
 */
package com.privira.app.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.privira.app.R;
import com.privira.app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public final class AlarmTimeDialogFragment extends DialogFragment
        implements
        View.OnClickListener,
        NumberPicker.OnValueChangeListener {

    /**
     * Bundle key for the Date the pickers start from; newInstance always sets it.
     */
    public static final String ARG_INIT_TIME = "arg_init_time";
    private Date initTime;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * Assigned by the caller; when it is null, submit only dismisses the dialog.
     */
    public OnTimeSetListener listener;

    public static AlarmTimeDialogFragment newInstance(@NonNull Date date) {
        Bundle b = new Bundle();
        b.putSerializable(ARG_INIT_TIME, date);
        AlarmTimeDialogFragment f = new AlarmTimeDialogFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.setTitle(getString(R.string.select_notify_practice_time));
        return inflater.inflate(R.layout.fragment_alarm, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle.containsKey(ARG_INIT_TIME)) {
            initTime = (Date) bundle.getSerializable(ARG_INIT_TIME);
        } else {
            initTime = new Date();
        }
        //noinspection deprecation
        int hour = initTime.getHours();
        //noinspection deprecation
        int minute = initTime.getMinutes();

        hourPicker = (NumberPicker) view.findViewById(R.id.hour);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(new TwoDigitFormatter());
        hourPicker.setValue(hour);

        minutePicker = (NumberPicker) view.findViewById(R.id.minute);
        minutePicker.setMinValue(0);
        minutePicker.setFormatter(new TwoDigitFormatter());
        minutePicker.setMaxValue(5);
        minutePicker.setDisplayedValues(new String[]{"00", "10", "20", "30", "40", "50"});
        // Slot index is minute / 10 with integer division, so 37 minutes selects slot 3, shown as
        // "30"; minutes are rounded down, never up.
        minutePicker.setValue(minute / 10);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit: {
                if (listener != null) {
                    Calendar c = DateUtils.toCalendar(initTime);
                    c.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
                    // Turns the slot back into minutes, so slot 3 becomes 30; only hour and minute
                    // are set on the calendar here.
                    c.set(Calendar.MINUTE, minutePicker.getValue() * 10);
                    listener.onTimeSet(c.getTime());
                }
                dismiss();
                break;
            }
            case R.id.cancel: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        picker.getId();
    }
}
