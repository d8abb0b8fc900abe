/*
 * Calendar month grid whose rows are WeekView children inflated from a layout. Each added row is
 * kept in a deque and reports selections back here. setDate walks the rows in that order, one week
 * apart, and hides rows that fail isInMonth. A selection from any row goes to the superclass and
 * then to every visible row.
 */
package com.privira.app.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MonthLayout extends CalendarLayout {

    private ArrayDeque<WeekView> weekViews;

    public MonthLayout(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        WeekView weekView = (WeekView) child;
        // Every child must be a WeekView, because the cast fails for any other view.
        weekViews.add(weekView);
        weekView.setOnDateSelectedListener(this);
    }

    @Override
    protected void init() {
        // Created here rather than at the field because the superclass constructor calls
        // init, and the inflate below adds children through addView, which needs the deque.
        weekViews = new ArrayDeque<WeekView>();
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_month, this);
        if (isInEditMode()) {
            setDate(new Date());
        }
    }

    @Override
    public void setDate(Date date) {
        super.setDate(date);
        dateProvider = null;
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Reading the time forces the day-of-month change to be resolved, so the clone and the
        // day-of-week step below both start from the first of the month.
        calendar.getTimeInMillis();
        Calendar firstDayOfMonth = (Calendar) calendar.clone();
        // Moves to the Sunday of the calendar week holding the first, so the first row can begin
        // in the previous month. With Sunday-first weeks, a month starting on a Wednesday gives a
        // first row starting three days earlier.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (WeekView weekView : weekViews) {
            if (dayViewAdapter != null) {
                weekView.setDayViewAdapter(dayViewAdapter);
            }
            Date weekStartDate = calendar.getTime();
            if (isInMonth(weekStartDate)) {
                weekView.setMonth(firstDayOfMonth);
                weekView.setDate(weekStartDate);
                weekView.setVisibility(VISIBLE);
            } else {
                weekView.setVisibility(GONE);
            }
            Log.i("MonthView", "initDate: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(calendar.getTime()));
            calendar.add(
                    Calendar.WEEK_OF_MONTH,
                    1
            );
        }
    }

    @Override
    public void setSelectedDate(Date date) {
        for (WeekView weekView : weekViews) {
            if (weekView.getVisibility() == VISIBLE) {
                weekView.isInMonth(date);
                weekView.setSelectedDate(date);
            }
        }
    }

    @Override
    public void onDateSelected(DateSelection selection) {
        super.onDateSelected(selection);
        setSelectedDate(selection.getSelectedDate());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured unspecified so every visible row gets its full height whatever limit
        // the parent sets.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
}
