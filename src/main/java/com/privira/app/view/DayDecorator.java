/*
 * Applies custom styling to a single DayView handed over by the calendar.
 */
package com.privira.app.view;

public interface DayDecorator {

    void decorate(DayView dayView);
}
