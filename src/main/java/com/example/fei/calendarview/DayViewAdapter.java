package com.example.fei.calendarview;

/**
 * Styles a day cell after WeekView has given it its date.
 */
public interface DayViewAdapter {

    void onBind(DayView dayView);
}
