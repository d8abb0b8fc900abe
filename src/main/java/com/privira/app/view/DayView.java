/*
 * Shows one calendar day cell built from the view_day layout and reports taps to a listener as a
 * single-date selection. The date field decides what setSelectedDate treats as the same day, and a
 * tap selects that date and then passes the cell itself to onDateSelected. getMinDate and
 * getMaxDate both return that one date, so the cell describes a one-day range.
 */
package com.privira.app.view;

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

import com.privira.app.R;
import com.privira.app.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A single day cell of the calendar.
 */
public class DayView extends LinearLayout implements View.OnClickListener, DateSelection {

    /**
     * Formats the day of the month without a leading zero, for example 5 and not 05.
     */
    static final DateFormat dayFormat = new SimpleDateFormat("d", Locale.CHINA);
    TextView dayText;
    ImageView bgImage;
    /**
     * This class only stores and returns the decorator.
     */
    DayDecorator adapter;
    private ImageView indicatorImage;
    private OnDateSelectedListener dateSelectedListener;
    /**
     * Stays null for cells without a date; setSelectedDate can then only deselect the cell.
     */
    Date date;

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
        // Every constructor calls init, so the layout is inflated into this LinearLayout and the
        // three child views are looked up before any getter runs.
        inflate(getContext(), R.layout.view_day, this);

        setOrientation(VERTICAL);

        dayText = (TextView)findViewById(R.id.textView);
        indicatorImage = (ImageView)findViewById(R.id.imageViewIndicator);
        bgImage = (ImageView)findViewById(R.id.imageViewBg);
        setOnClickListener(this);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    @Override
    public Date getSelectedDate() {
        return date;
    }

    /**
     * Selects only when the given date is the same day as this cell's own date; a null date, or a
     * cell that has no date yet (a day outside the month, never shown), deselects.
     */
    public final synchronized void setSelectedDate(Date date) {
        boolean newValue = date != null && this.date != null && DateUtils.isSameDay(this.date, date);

        // animate only when the day was already selected and stays selected
        boolean oldValue = isSelected() && newValue;
        // setSelected is skipped when the value does not change.
        if (isSelected() != newValue) {
            setSelected(newValue);
        }
        if (oldValue) {
            Animation scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.day_click_anim);
            bgImage.startAnimation(scaleAnim);
        }
    }

    public Date getMinDate() {
        return date;
    }

    public Date getMaxDate() {
        return date;
    }

    @Override
    public void onClick(View v) {
        // With a null date this deselects the cell, and the listener is still notified.
        setSelectedDate(date);
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this);
        }
    }

    public DayDecorator getDayViewAdapter() {
        return adapter;
    }

    public void setDayViewAdapter(DayDecorator adapter) {
        this.adapter = adapter;
    }

    public ImageView getImageViewBg() {
        return bgImage;
    }

    public ImageView getImageViewIndicator() {
        return indicatorImage;
    }

    public TextView getTextView() {
        return dayText;
    }
}
