/*
 * Keeps the calendar in step with swipes. On each page change it records the page, retitles the
 * header with that page's date and refreshes the selected date.
 */
package com.privira.app.view;

import android.support.v4.view.ViewPager;

final class CalendarPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CalendarView calendarView;

    CalendarPageListener(CalendarView view) {
        super();
        calendarView = view;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        calendarView.currentPage = position;
        calendarView.titleView.setText(calendarView.titleFormat.format(calendarView.getDate(position)));
        calendarView.updateSelectedDate();
    }
}
