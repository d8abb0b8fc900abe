/*
 * A single calendar cell. It inflates a layout holding a day-number text, an indicator image and a
 * background image, and keeps the day it shows in date. A click marks the cell selected and
 * reports it to dateListener as a SelectionSource, whose getSelectedDate returns this cell's date.
 * setSelectedDate compares a given date with the cell's own day to switch the selected state, and
 * plays a click animation when the cell is already selected.
 */
package com.example.fei.calendarview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.privira.app.R;

public class DayView extends LinearLayout implements View.OnClickListener, SelectionSource {

    /**
     * Shared by every cell; SimpleDateFormat keeps mutable state, so it is used from the UI thread
     * only.
     */
    static final DateFormat dayFormat = new SimpleDateFormat("d", Locale.CHINA);
    TextView textView;
    private ImageView indicatorImage;
    ImageView bgImage;

    private DateSelectedListener dateListener;
    /**
     * Written directly by WeekView.updateDates; null until the cell is first bound.
     */
    Date date;
    DayViewAdapter dayViewAdapter;

    public DayView(Context context) {
        super(context);
        init();
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.fei_view_day, this);
        setOrientation(LinearLayout.VERTICAL);
        textView = (TextView) findViewById(R.id.textView);
        indicatorImage = (ImageView) findViewById(R.id.imageViewIndicator);
        bgImage = (ImageView) findViewById(R.id.imageViewBg);
        setOnClickListener(this);
    }

    public void setOnDateSelectedListener(DateSelectedListener listener) {
        this.dateListener = listener;
    }

    @Override
    public Date getSelectedDate() {
        return date;
    }

    /**
     * The result is true only when date is non-null and falls on the same day as this cell. The
     * animation plays only if the cell was already selected and stays selected, so a second click
     * on a selected cell plays it again. setSelected is called only on a change.
     */
    public synchronized final void setSelectedDate(Date date) {
        boolean isSelected = (date != null && CalendarUtil.isSameDay(this.date, date));
        boolean showAnima = (isSelected() && isSelected);
        if (isSelected() != isSelected) {
            setSelected(isSelected);
        }
        if (showAnima) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.day_click_anim);
            bgImage.startAnimation(animation);
        }
    }

    /**
     * The minimum and maximum are both the cell's own date, which makes its range a single day.
     */
    public Date getMinDate() {
        return date;
    }

    public Date getMaxDate() {
        return date;
    }

    @Override
    public void onClick(View v) {
        // The cell updates itself before notifying, so it is already selected when the parent
        // pushes the date out to the other cells.
        setSelectedDate(date);
        if (dateListener != null) {
            dateListener.onSelected(this);
        }
    }

    public DayViewAdapter getDayViewAdapter() {
        return dayViewAdapter;
    }

    public void setDayViewAdapter(DayViewAdapter adapter) {
        this.dayViewAdapter = adapter;
    }

    public ImageView getImageViewBg() {
        return bgImage;
    }

    public ImageView getImageViewIndicator() {
        return indicatorImage;
    }

    public TextView getTextView() {
        return textView;
    }
}
