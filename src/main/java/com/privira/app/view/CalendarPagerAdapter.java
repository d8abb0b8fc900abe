/*
 * Supplies the calendar's pages: one per month in mode 0, one per week otherwise. Each created
 * page is tagged with its position and added to the container and to the calendar's active list.
 * It is then bound to the date for that position and to the current selection. Removed pages leave
 * the active list and go into a pool for reuse. The primary page becomes the calendar's current
 * layout and sizes the pager once while the pager has no height.
 */
package com.privira.app.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.view.wcviewpager.ObjectPagerAdapter;

import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

final class CalendarPagerAdapter extends ObjectPagerAdapter {

    final CalendarView calendarView;

    /**
     * Detached layouts wait here and are reused before any new layout is built.
     */
    private Queue<CalendarLayout> layoutPool = new LinkedList<>();

    CalendarPagerAdapter(CalendarView view) {
        super();
        this.calendarView = view;
    }

    @Override
    public final int getCount() {
        return calendarView.mode == 0 ? calendarView.monthCount : calendarView.weekCount;
    }

    @Override
    public final Object createItem(ViewGroup container, int position) {
        Date date = calendarView.getDate(position);
        // A pooled layout still holds its earlier mode, date and selection, so every setter below
        // runs on reused and new layouts alike.
        CalendarLayout view = layoutPool.poll();
        if (view == null) {
            view = new MonthLayout(calendarView.getContext());
            Log.i("CalendarView", "instantiateItem: new MonthView");
        }
        if (calendarView.dayViewAdapter != null) {
            view.setDayViewAdapter(calendarView.dayViewAdapter);
        }
        // The position tag lets CalendarHeightRunnable find this page with findViewWithTag.
        view.setTag(position);
        view.setMode(calendarView.mode);
        container.addView(view);
        calendarView.activeLayouts.add(view);
        view.setOnDateSelectedListener(calendarView);
        view.setDate(date);
        view.setSelectedDate(calendarView.selectedDate);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final void removeItem(ViewGroup container, Object object) {
        CalendarLayout cl = (CalendarLayout) object;
        calendarView.activeLayouts.remove(cl);
        container.removeView(cl);
        layoutPool.add(cl);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because createItem builds only MonthLayout pages, and the pool holds only
        // pages that createItem built.
        calendarView.currentLayout = (MonthLayout) object;

        // The initial height is set only while the pager is still unsized; later changes are
        // handled elsewhere. This runs inside the pager's measure, where a new height would not
        // reach a layout, so it is set once the page is measured.
        if (calendarView.viewPager.getHeight() == 0) {
            calendarView.viewPager.post(new CalendarHeightRunnable(calendarView));
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is dropped and rebuilt on
        // notifyDataSetChanged. The month/week toggle needs this to pick up the new mode.
        return -2;
    }
}
