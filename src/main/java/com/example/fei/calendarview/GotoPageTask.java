package com.example.fei.calendarview;

/**
 * Moves the pager to a page; jumps of more than 10 pages are made without scrolling.
 */
final class GotoPageTask implements Runnable {

    final CalendarView calendarView;
    final int page;
    final int oldPage;

    GotoPageTask(CalendarView calendarView, int page, int oldPage) {
        this.calendarView = calendarView;
        this.page = page;
        this.oldPage = oldPage;
    }

    @Override
    public void run() {
        calendarView.viewPager.setCurrentItem(page, Math.abs(page - oldPage) <= 10);
    }
}
