/*
 * Moves the calendar's pager to a target page, animating only when that page is at most ten pages
 * away. For example, page 3 to 12 scrolls smoothly; page 3 to 20 jumps.
 */
package com.privira.app.view;

final class ScrollToPageRunnable implements Runnable {
    final CalendarView calendarView;
    final int targetPage;
    final int currentPage;

    ScrollToPageRunnable(CalendarView calendarView, int targetPage, int currentPage) {
        this.calendarView = calendarView;
        this.targetPage = targetPage;
        this.currentPage = currentPage;
    }

    @Override
    public final void run() {
        int diff = Math.abs(targetPage - currentPage);
        calendarView.viewPager.setCurrentItem(targetPage, diff <= 10);
    }
}
