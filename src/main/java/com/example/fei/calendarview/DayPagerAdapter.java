/*
 * Supplies CalendarView's pager with MonthView pages, reading the mode, page counts, page dates,
 * selected date and day adapter from the CalendarView it wraps. Each built page is added to the
 * view's layouts and becomes its monthView, so monthView tracks the most recently built page.
 * Destroying a page removes it, and if it was monthView, the last remaining page takes over, or
 * null when none is left.
 */
package com.example.fei.calendarview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One MonthView per page: a whole month in month mode (0), a single week in week mode (1).
 */
final class DayPagerAdapter extends PagerAdapter {

    final CalendarView calendarView;

    DayPagerAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public int getCount() {
        // Mode 0 pages by month; any other mode value counts rangeDays pages.
        return calendarView.mode == 0 ? calendarView.monthCount : calendarView.rangeDays;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position is stored as the tag, and the page's dates come from getPageDate(position).
        MonthView view = new MonthView(container.getContext());
        if (calendarView.dayViewAdapter != null) {
            view.setDayViewAdapter(calendarView.dayViewAdapter);
        }
        view.setMode(calendarView.mode);
        view.setTag(position);
        container.addView(view);
        view.updateDates(calendarView.getPageDate(position));
        view.setOnDateSelectedListener(calendarView);
        view.setSelectedDate(calendarView.selectedDate);
        // layouts keeps every live page so destroyItem can hand monthView to another one.
        calendarView.layouts.add(view);
        calendarView.monthView = view;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MonthView view = (MonthView) object;
        calendarView.layouts.remove(view);
        container.removeView(view);
        if (calendarView.monthView == view) {
            calendarView.monthView = calendarView.layouts.isEmpty() ? null : (MonthView) calendarView.layouts.peekLast();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every notifyDataSetChanged, since a mode change moves every date.
        return POSITION_NONE;
    }
}
