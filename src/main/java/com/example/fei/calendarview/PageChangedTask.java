package com.example.fei.calendarview;

/**
 * Writes the year and month of the current page into the label.
 */
final class PageChangedTask implements Runnable {

    final CalendarView calendarView;

    PageChangedTask(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void run() {
        int position = calendarView.viewPager.getCurrentItem();
        calendarView.label.setText(calendarView.titleFormat.format(calendarView.getPageDate(position)));
    }
}
