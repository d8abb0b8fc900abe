/*
 * Keeps the holder's calendar and selected date in step with swipes of its day-board pager, moving
 * both by one day for each page change.
 */
package com.privira.app.viewholder;

import android.support.v4.view.ViewPager;

import com.privira.app.util.DateUtils;
import com.privira.app.view.CalendarView;

import java.util.Calendar;

final class CourseHeaderPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CourseHeaderViewHolder holder;

    CourseHeaderPageListener(CourseHeaderViewHolder inHolder) {
        holder = inHolder;
    }

    @Override
    public final void onPageSelected(int position) {
        // Compares the new page with the previous one: position 101 after 100 moves forward one
        // day, and 99 moves back one. The step is one day whatever the page difference, and an
        // equal position changes nothing.
        if (position > holder.lastPosition) {
            CalendarView calendarView = holder.calendarView;
            Calendar calendar = DateUtils.toCalendar(calendarView.selectedDate);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // false is passed as the second argument, and the holder's onDateSelected resets
            // selectedDate and the pager only when that flag is true.
            calendarView.selectDate(calendar.getTime(), false);
            Calendar holderCalendar = DateUtils.toCalendar(holder.selectedDate);
            holderCalendar.add(Calendar.DAY_OF_MONTH, 1);
            holder.selectedDate = holderCalendar.getTime();
        } else if (position < holder.lastPosition) {
            CalendarView calendarView = holder.calendarView;
            Calendar calendar = DateUtils.toCalendar(calendarView.selectedDate);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            calendarView.selectDate(calendar.getTime(), false);
            Calendar holderCalendar = DateUtils.toCalendar(holder.selectedDate);
            holderCalendar.add(Calendar.DAY_OF_MONTH, -1);
            holder.selectedDate = holderCalendar.getTime();
        }
        // Stored so that the next selection is compared with this page.
        holder.lastPosition = position;
    }
}
