/*
 * A month grid whose rows are the WeekView children inflated from its layout. updateDates works
 * out the month's whole-week window, then walks the rows from the Sunday of the first week,
 * binding rows whose start lies inside the window and hiding the rest. A click bubbles up from a
 * row through onSelected, which stores the row and pushes the date back into every visible row, so
 * a cell selected in another row is cleared.
 */
package com.example.fei.calendarview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.privira.app.R;

public class MonthView extends CalendarLayout {

    private ArrayDeque<WeekView> weekViews;

    public MonthView(Context context) {
        super(context);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MonthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The inflate call in init adds children through this method, so weekViews must already exist.
     * A child that is not a WeekView throws ClassCastException.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        WeekView weekView = (WeekView) child;
        weekViews.add(weekView);
        weekView.setOnDateSelectedListener(this);
    }

    @Override
    protected final void init() {
        weekViews = new ArrayDeque<WeekView>();
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.fei_layout_month, this);
        // Binds the current month so the layout editor preview has dates to show.
        if (isInEditMode()) {
            updateDates(new Date());
        }
    }

    @Override
    public final void updateDates(Date date) {
        super.updateDates(date);
        // Clears the row that last reported a selection, because it now shows different dates.
        selectionSource = null;
        Calendar calendar = CalendarUtil.newCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Resolves the first of the month before it is cloned and before the weekday is set, for
        // the same reason as in the base class.
        calendar.getTimeInMillis();
        // The first of the month is passed to each row, which uses its MONTH to hide days from
        // neighbouring months.
        Calendar monCal = (Calendar) calendar.clone();

        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (WeekView weekView : weekViews) {
            if (adapter != null) {
                weekView.setDayViewAdapter(adapter);
            }
            Date weekMinDate = calendar.getTime();
            if (isInRange(weekMinDate)) {
                weekView.setMonth(monCal);
                weekView.updateDates(weekMinDate);
                weekView.setVisibility(VISIBLE);
            } else {
                weekView.setVisibility(GONE);
            }
            Log.i("MonthView", "initDate: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(calendar.getTime()));
            // Moves forward seven days. When a month spans five weeks, the sixth row starts after
            // maxDate and is set to GONE.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
        }
    }

    /**
     * Hidden rows are skipped, so cells that still hold stale dates are left unchanged.
     */
    @Override
    public final void setSelectedDate(Date date) {
        for (WeekView view : weekViews) {
            if (view.getVisibility() == View.VISIBLE) {
                view.isInRange(date);
                view.setSelectedDate(date);
            }
        }
    }

    @Override
    public final void onSelected(SelectionSource source) {
        super.onSelected(source);
        setSelectedDate(source.getSelectedDate());
    }

    /**
     * The height is measured as UNSPECIFIED, so the grid takes the full height of its visible rows
     * whatever the parent allows. The width spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
