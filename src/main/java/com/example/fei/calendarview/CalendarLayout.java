/*
 * Abstract base for calendar grids that cover an inclusive date window from minDate to maxDate and
 * pass clicks from child cells upward. Every constructor calls the subclass's init() from inside
 * super(), so init runs before any subclass field initializer, and a subclass field given an
 * initializer would overwrite what init set up. updateDates derives the window from a date and the
 * current mode, and isInRange tests against it. When a child reports a selection through
 * onSelected, that child becomes selectionSource, getSelectedDate reads through it, and the event
 * is raised again to dateListener with this layout as the source.
 */
package com.example.fei.calendarview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

public abstract class CalendarLayout extends LinearLayout implements SelectionSource, DateSelectedListener {

    protected DayViewAdapter adapter;
    protected DateSelectedListener dateListener;
    /**
     * Bounds set only by updateDates; while either is null, isInRange returns false.
     */
    protected Date minDate, maxDate;
    /**
     * The child that last reported a selection; subclasses reset it to null when they rebind
     * dates, so getSelectedDate returns null until the next click.
     */
    protected SelectionSource selectionSource;
    /**
     * 显示模式：0为月模式，1为周模式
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
     * Runs during super construction, so subclasses must create their child lists here before
     * inflating children.
     */
    protected abstract void init();

    @Override
    public Date getSelectedDate() {
        return selectionSource != null ? selectionSource.getSelectedDate() : null;
    }

    public abstract void setSelectedDate(@Nullable Date date);

    /**
     * Both bounds keep the time of day of the given date, because only date fields are changed on
     * the clones.
     */
    public void updateDates(Date date) {
        Calendar calendar = CalendarUtil.newCalendar();
        calendar.setTime(date);
        if (mode == 0) {
            Calendar minCal = (Calendar) calendar.clone();
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            // Forces the calendar to resolve DAY_OF_MONTH now; otherwise the pending day and
            // weekday sets would be resolved together, and the week could be taken from the
            // original date. With a Sunday-first calendar, a month whose 1st is a Wednesday gets a
            // minDate three days earlier.
            minCal.getTimeInMillis();
            minCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            minDate = minCal.getTime();

            Calendar maxCal = (Calendar) calendar.clone();
            maxCal.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // 先让日历重新计算字段，再设置星期
            maxCal.getTimeInMillis();
            maxCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            this.maxDate = maxCal.getTime();
        } else {
            // Week mode: DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so the window is the
            // week that contains the date.
            Calendar minCal = (Calendar) calendar.clone();
            minCal.set(Calendar.DAY_OF_WEEK, calendar.getMinimum(Calendar.DAY_OF_WEEK));
            minDate = minCal.getTime();

            Calendar maxCal = (Calendar) calendar.clone();
            maxCal.set(Calendar.DAY_OF_WEEK, calendar.getMaximum(Calendar.DAY_OF_WEEK));
            this.maxDate = maxCal.getTime();
        }
    }

    @Override
    public void onSelected(SelectionSource selectionSource) {
        this.selectionSource = selectionSource;
        if (dateListener != null) {
            dateListener.onSelected(this);
        }
    }

    public Date getMinDate() {
        return minDate;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    /**
     * Both ends are inclusive and the comparison uses exact instants, so a date earlier in the day
     * than minDate's time counts as out of range.
     */
    public final boolean isInRange(Date date) {
        if (minDate == null || maxDate == null) return false;
        Calendar calendar = CalendarUtil.toCalendar(date);
        date = calendar.getTime();
        return !(date.before(minDate) ||
                date.after(maxDate));
    }

    public void setOnDateSelectedListener(DateSelectedListener listener) {
        this.dateListener = listener;
    }

    public DayViewAdapter getDayViewAdapter() {
        return adapter;
    }

    public void setDayViewAdapter(DayViewAdapter adapter) {
        this.adapter = adapter;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
