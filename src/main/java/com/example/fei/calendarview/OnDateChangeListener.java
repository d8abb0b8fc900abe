package com.example.fei.calendarview;

import java.util.Date;

/**
 * Told when the calendar's selected date changes.
 */
public interface OnDateChangeListener {

    void onDateChange(Date date, boolean animateToWeekView);
}
