package com.example.fei.calendarview;

import android.support.annotation.Nullable;

import java.util.Date;

/**
 * Something that holds a selected date: a day cell, a week row, a month page or the calendar.
 */
public interface SelectionSource {

    @Nullable
    Date getSelectedDate();
}
