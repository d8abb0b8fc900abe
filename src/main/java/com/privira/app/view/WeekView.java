/*
 * Horizontal calendar row of DayView cells inflated from layout_week. addView records each child
 * cell and makes this view that cell's date-selected listener. setDate walks the cells from the
 * Sunday of the given date's week and fills each cell with one day. It decorates each cell and
 * highlights today. It hides days outside the stored month unless the parent MonthLayout is in
 * mode 1. So the parent must be a MonthLayout, and setMonth must be called first whenever that
 * parent is not in mode 1.
 */
package com.privira.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.util.DateUtils;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Date;

public class WeekView extends CalendarLayout {

    /**
     * Cells in the order they were added, which is the order setDate fills with consecutive days.
     */
    private ArrayDeque<DayView> dayViews;
    private Calendar month;

    public WeekView(Context context) {
        super(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        DayView dayView = (DayView) child;
        dayViews.add(dayView);
        dayView.setOnDateSelectedListener(this);
    }

    @Override
    protected final void init() {
        // This must exist before inflate runs, because inflating adds the cells through addView,
        // which appends to this deque.
        dayViews = new ArrayDeque<>();
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.layout_week, this);
        setMode(1);
    }

    @Override
    public final void setDateProvider(DateSelection dateProvider) {
        super.setDateProvider(dateProvider);
    }

    @Override
    public Date getSelectedDate() {
        return dateProvider != null ? dateProvider.getSelectedDate() : null;
    }

    @Override
    public final void setDate(Date date) {
        super.setDate(date);
        // Dropping the provider makes getSelectedDate return null until a new provider is set.
        dateProvider = null;
        Calendar calendar = DateUtils.getCalendar();
        // The set to SUNDAY that follows picks the Sunday inside the calendar's current week,
        // which depends on its first day of week. With Sunday first, a Wednesday moves back three
        // days. With Monday first, it moves forward to the end of the week.
        calendar.setTime(date);
        // find first day
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // fill contents
        MonthLayout monthLayout = (MonthLayout) getParent();
        // When the row has an adapter, it is handed to every cell, including cells hidden below.
        for (DayView dayView : dayViews) {
            if (dayViewAdapter != null) {
                dayView.setDayViewAdapter(dayViewAdapter);
            }

            // In mode 1 every cell shows; otherwise only days in the stored month show, e.g. a
            // week starting on the 29th of the previous month hides those leading days. Only the
            // month field is compared, not the year.
            if (monthLayout.getMode() == 1 || calendar.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                Date day = calendar.getTime();
                // Cells are reused for new dates, so any earlier selection is cleared first.
                dayView.setSelected(false);
                dayView.date = day;
                dayView.dayText.setText(DayView.dayFormat.format(day));
                if (dayView.adapter != null) {
                    dayView.adapter.decorate(dayView);
                }
                // highlight today
                if (DateUtils.isSameDay(dayView.date, DateUtils.getCalendar().getTime())) {
                    dayView.bgImage.setBackgroundResource(R.drawable.ic_cal_today_bg);
                    dayView.dayText.setTextColor(Color.WHITE);
                } else {
                    dayView.bgImage.setBackgroundResource(R.drawable.ic_cal_day_bg);
                    dayView.dayText.setTextColor(dayView.getContext().getResources().getColorStateList(R.color.day_text_color));
                }
                dayView.setVisibility(VISIBLE);
            } else {
                dayView.setVisibility(INVISIBLE);
            }
            // Moves one day per cell, crossing month and year boundaries as Calendar rolls the
            // larger fields.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }
    }

    @Override
    public final synchronized void setSelectedDate(Date date) {
        for (DayView dayView : dayViews) {
            dayView.setSelectedDate(date);
        }
    }

    /**
     * Stores the reference, not a copy, so later changes to that Calendar affect the next setDate.
     */
    public void setMonth(Calendar month) {
        this.month = month;
    }
}
