package com.privira.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * Base of a month page or a week row: it covers the days from minDate to maxDate, passes a pick by
 * one of its children up to its listener, and remembers that child as its date provider.
 */
public abstract class CalendarLayout extends LinearLayout implements DateSelection, OnDateSelectedListener {

    protected DayDecorator dayViewAdapter;
    protected OnDateSelectedListener dateSelectedListener;
    protected DateSelection dateProvider;
    protected Date minDate;
    protected Date maxDate;
    /**
     * 0 month mode, 1 week mode.
     */
    protected int mode = 0;

    public CalendarLayout(Context context) {
        super(context);
        init();
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs in the constructor, before the subclass's field initializers.
     */
    protected abstract void init();

    public abstract void setSelectedDate(@Nullable Date date);

    @Override
    public Date getSelectedDate() {
        return dateProvider != null ? dateProvider.getSelectedDate() : null;
    }

    public void setDateProvider(DateSelection dateProvider) {
        this.dateProvider = dateProvider;
    }

    /**
     * Sets the days covered: in month mode from the Sunday on or before the 1st to the Saturday on
     * or after the month's last day, in week mode the Sunday-to-Saturday week of the date.
     */
    public void setDate(Date date) {
        Calendar calendar = startOfDay(date);
        Calendar min = (Calendar) calendar.clone();
        Calendar max = (Calendar) calendar.clone();
        if (mode == 0) {
            min.set(Calendar.DAY_OF_MONTH, 1);
            min.getTimeInMillis();
            max.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        min.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        max.getTimeInMillis();
        max.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        minDate = min.getTime();
        maxDate = max.getTime();
    }

    /**
     * Whether the date's day lies in the covered days, ends included; false before setDate.
     */
    public final boolean isInMonth(Date date) {
        if (date == null || minDate == null || maxDate == null) {
            return false;
        }
        Date day = startOfDay(date).getTime();
        return !day.before(minDate) && !day.after(maxDate);
    }

    static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * A child took the selection: it becomes the date provider and the pick goes up.
     */
    @Override
    public void onDateSelected(DateSelection selection) {
        setDateProvider(selection);
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setDayViewAdapter(DayDecorator adapter) {
        this.dayViewAdapter = adapter;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
