/*
 * One row of the DayView children inflated from its layout. init fixes this row in week mode, so
 * the base updateDates window is always the week that contains the date. updateDates binds each
 * cell to consecutive days starting on Sunday. It hides days from other months unless the parent
 * MonthView is in week mode, lets the adapter decorate each cell through onBind, and then styles
 * today differently. A click on a cell passes through onSelected to dateListener, which is the
 * parent month.
 */
package com.example.fei.calendarview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Date;
import com.privira.app.R;

public class WeekView extends CalendarLayout {

    private Calendar month;
    private ArrayDeque<DayView> dayViews;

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

    /**
     * Inflation adds the cells through this method, so dayViews must be created first in init. A
     * child that is not a DayView throws ClassCastException.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        DayView dayView = (DayView) child;
        dayViews.add(dayView);
        dayView.setOnDateSelectedListener(this);
    }

    @Override
    protected final void init() {
        dayViews = new ArrayDeque<DayView>();
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(getContext(), R.layout.fei_layout_week, this);
        // Keeps this row's own window to a single week whatever mode the parent is in.
        setMode(1);
    }

    @Override
    public final void onSelected(SelectionSource source) {
        super.onSelected(source);
    }

    @Override
    public Date getSelectedDate() {
        return selectionSource != null ? selectionSource.getSelectedDate() : null;
    }

    @Override
    public final void updateDates(Date date) {
        super.updateDates(date);
        selectionSource = null;
        Calendar calendar = CalendarUtil.newCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // The parent must be a MonthView. When its mode is 0, setMonth must have been called
        // first, as MonthView.updateDates does; otherwise month is null.
        MonthView monthView = (MonthView) getParent();
        for (DayView dayView : dayViews) {
            if (adapter != null) {
                dayView.setDayViewAdapter(adapter);
            }
            // 周模式下显示全部日期，否则只显示本月的日期
            if (monthView.getMode() == 1 || calendar.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                Date time = calendar.getTime();
                // Clears the selection when a cell is rebound, so a reused cell does not show the
                // selection of the date it held before.
                dayView.setSelected(false);
                dayView.date = time;
                dayView.textView.setText(DayView.dayFormat.format(time));
                // onBind runs after date and text are set, so the adapter sees the new day. The
                // today styling below then overwrites the background and text colour it may have
                // changed.
                if (dayView.dayViewAdapter != null) {
                    dayView.dayViewAdapter.onBind(dayView);
                }
                if (CalendarUtil.isSameDay(dayView.date, CalendarUtil.newCalendar().getTime())) {
                    dayView.bgImage.setBackgroundResource(R.drawable.ic_cal_today_bg);
                    dayView.textView.setTextColor(Color.WHITE);
                } else {
                    dayView.bgImage.setBackgroundResource(R.drawable.ic_cal_day_bg);
                    dayView.textView.setTextColor(dayView.getContext().getResources().getColorStateList(R.color.day_text_color));
                }
                dayView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the cell's slot, so the remaining days stay in their weekday
                // columns.
                dayView.setVisibility(View.INVISIBLE);
            }
            // Adding to DAY_OF_WEEK moves forward one day and rolls over the month boundary, for
            // example from the 31st to the 1st.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }
    }

    /**
     * Each cell compares the date with its own day, so only a cell showing that day ends up
     * selected.
     */
    @Override
    public final synchronized void setSelectedDate(Date date) {
        for (DayView view : dayViews) {
            view.setSelectedDate(date);
        }
    }

    public void setMonth(Calendar month) {
        this.month = month;
    }
}
