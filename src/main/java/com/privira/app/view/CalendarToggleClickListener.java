/*
 * On click, switches the calendar between mode 0 and mode 1 and rotates the arrow to match (0
 * degrees for mode 1, 180 for mode 0). It does nothing while toggling is disabled.
 */
package com.privira.app.view;

import android.view.View;

final class CalendarToggleClickListener implements View.OnClickListener {
    final CalendarView calendarView;

    CalendarToggleClickListener(CalendarView view) {
        calendarView = view;
    }

    @Override
    public final void onClick(View v) {
        if (calendarView.toggleEnabled) {
            int nextMode;
            int arrowDegree;
            if (calendarView.mode == 0) {
                nextMode = 1;
                arrowDegree = 0;
            } else {
                nextMode = 0;
                arrowDegree = 180;
            }
            calendarView.mode = nextMode;
            calendarView.arrowView
                    .animate()
                    .rotation(arrowDegree)
                    .start();
            // Pages are rebuilt for the new mode and page count. Then the selected date is passed
            // back through onDateSelected with fromSwipe set to true.
            calendarView.pagerAdapter.notifyDataSetChanged();
            calendarView.onDateSelected(calendarView.selectedDate, true);
        }
    }
}
