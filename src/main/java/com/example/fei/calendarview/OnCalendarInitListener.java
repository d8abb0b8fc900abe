package com.example.fei.calendarview;

/**
 * Told each time CalendarView.gotoDate has placed the calendar on a date.
 */
public interface OnCalendarInitListener {

    void onCalendarInit(CalendarView calendarView);
}
