/*
 * Resizes the calendar's view pager to the measured height of the page now on screen.
 */
package com.privira.app.view;

import android.view.View;

final class CalendarHeightRunnable implements Runnable {
    final CalendarView calendarView;

    CalendarHeightRunnable(CalendarView view) {
        calendarView = view;
    }

    @Override
    public final void run() {
        int currentItem = calendarView.viewPager.getCurrentItem();
        int height;
        // Pages are found by the position tag set when they are created. A missing or unmeasured
        // page leaves the pager height unchanged.
        View child = calendarView.viewPager.findViewWithTag(currentItem);
        if (child != null && (height = child.getMeasuredHeight()) != 0) {
            calendarView.viewPager.getLayoutParams();
            CalendarView.setViewPagerHeight(calendarView.viewPager, height);
        }
    }
}
