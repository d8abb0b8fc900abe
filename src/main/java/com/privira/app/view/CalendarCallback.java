/*
 * Callback invoked with the calendar view after that calendar has been updated.
 */
package com.privira.app.view;

public interface CalendarCallback {

    void onCalendarUpdated(CalendarView calendarView);
}
