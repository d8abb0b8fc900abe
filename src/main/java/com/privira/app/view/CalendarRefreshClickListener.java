/*
 * Click listener that tells the calendar view to refresh itself whenever the bound view is
 * clicked.
 */
package com.privira.app.view;

import android.view.View;

final class CalendarRefreshClickListener implements View.OnClickListener {
    final CalendarView calendarView;

    CalendarRefreshClickListener(CalendarView view) {
        calendarView = view;
    }

    @Override
    public final void onClick(View v) {
        calendarView.refresh();
    }
}
