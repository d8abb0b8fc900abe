package com.privira.app.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fei.calendarview.CalendarUtil;
import com.privira.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A calendar that pages by month (mode 0) or by week (mode 1). The title shows the page's year and
 * month; the arrow beside it switches the mode when switching is allowed. Picking a day, paging,
 * switching and selectDate all move the selection and tell the DateSelectListener.
 */
public class CalendarView extends LinearLayout implements DateSelection, OnDateSelectedListener, DateSelectListener {

    TextView titleView;
    View arrowView;
    View weekHeader;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    final DateFormat titleFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    final List<CalendarLayout> activeLayouts = new ArrayList<>();
    MonthLayout currentLayout;
    DayDecorator dayViewAdapter;
    public Date selectedDate;
    Date minDate;
    int monthCount;
    int weekCount;
    int currentPage;
    /**
     * 0 month mode, 1 week mode.
     */
    int mode = 1;
    boolean toggleEnabled = true;
    private CalendarCallback calendarCallback;
    private DateSelectListener dateSelectListener;

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // pages run from January 1970 to January 3000
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1);
        minDate = calendar.getTime();
        monthCount = (3000 - 1970) * 12;
        calendar.set(3000, Calendar.JANUARY, 1);
        weekCount = CalendarUtil.weeksBetween(minDate, calendar.getTime());
        selectedDate = CalendarLayout.startOfDay(new Date()).getTime();

        inflate(getContext(), R.layout.view_calendar, this);
        titleView = (TextView) findViewById(R.id.textViewLabel);
        arrowView = findViewById(R.id.imageViewArrow);
        weekHeader = findViewById(R.id.layoutWeekHeader);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new CalendarPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CalendarPageListener(this));
        titleView.setOnClickListener(new CalendarToggleClickListener(this));
        arrowView.setOnClickListener(new CalendarToggleClickListener(this));
        titleView.setText(titleFormat.format(selectedDate));
    }

    /**
     * The first day of the page: its month's 1st in month mode, its week's Sunday in week mode.
     */
    Date getDate(int position) {
        Calendar calendar = CalendarLayout.startOfDay(minDate);
        if (mode == 0) {
            calendar.add(Calendar.MONTH, position);
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            calendar.add(Calendar.WEEK_OF_YEAR, position);
        }
        return calendar.getTime();
    }

    /**
     * The page that shows the date in the current mode.
     */
    int getPage(Date date) {
        Calendar calendar = CalendarLayout.startOfDay(date);
        Calendar min = CalendarLayout.startOfDay(minDate);
        if (mode == 0) {
            return (calendar.get(Calendar.YEAR) - min.get(Calendar.YEAR)) * 12
                    + calendar.get(Calendar.MONTH) - min.get(Calendar.MONTH);
        }
        return CalendarUtil.weeksBetween(minDate, date);
    }

    /**
     * After paging: the pager takes the new page's height, and a selection outside the page moves
     * to the page's first day.
     */
    void updateSelectedDate() {
        viewPager.post(new CalendarHeightRunnable(this));
        Date pageDate = getDate(currentPage);
        if (selectedDate != null && getPage(selectedDate) == currentPage) {
            return;
        }
        selectedDate = pageDate;
        for (CalendarLayout layout : activeLayouts) {
            layout.setSelectedDate(selectedDate);
        }
        dispatchSelected(selectedDate, true);
    }

    public void selectDate(Date date, boolean fromUser) {
        onDateSelected(date, fromUser);
    }

    /**
     * Moves to the date's page, selects it on every page and tells the listeners.
     */
    @Override
    public void onDateSelected(Date date, boolean fromUser) {
        if (date == null) {
            return;
        }
        selectedDate = CalendarLayout.startOfDay(date).getTime();
        int page = getPage(selectedDate);
        int oldPage = viewPager.getCurrentItem();
        currentPage = page;
        titleView.setText(titleFormat.format(selectedDate));
        if (page != oldPage) {
            viewPager.post(new ScrollToPageRunnable(this, page, oldPage));
        }
        for (CalendarLayout layout : activeLayouts) {
            layout.setSelectedDate(selectedDate);
        }
        dispatchSelected(selectedDate, fromUser);
        if (calendarCallback != null) {
            calendarCallback.onCalendarUpdated(this);
        }
    }

    /**
     * A day was tapped on one of the pages.
     */
    @Override
    public void onDateSelected(DateSelection selection) {
        onDateSelected(selection.getSelectedDate(), true);
    }

    private void dispatchSelected(Date date, boolean fromUser) {
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(date, fromUser);
        }
    }

    @Override
    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Back to today.
     */
    public void reset() {
        onDateSelected(new Date(), false);
    }

    /**
     * Rebuilds the pages, for instance after the day decorator's data changed.
     */
    public void refresh() {
        pagerAdapter.notifyDataSetChanged();
        dispatchSelected(selectedDate, false);
    }

    public void setMode(int mode) {
        this.mode = mode;
        arrowView.setRotation(mode == 0 ? 180 : 0);
        pagerAdapter.notifyDataSetChanged();
        onDateSelected(selectedDate, false);
    }

    public int getMode() {
        return mode;
    }

    public void setCanSwitchMode(boolean canSwitch) {
        toggleEnabled = canSwitch;
        arrowView.setVisibility(canSwitch ? VISIBLE : GONE);
    }

    public void setShowTitle(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            arrowView.setVisibility(GONE);
        }
    }

    public void setDayViewAdapter(DayDecorator adapter) {
        this.dayViewAdapter = adapter;
        pagerAdapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    public void setOnCalendarInitListener(CalendarCallback callback) {
        this.calendarCallback = callback;
    }

    /**
     * Animates the pager to the height of its current page.
     */
    static void setViewPagerHeight(ViewPager viewPager, int height) {
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        if (lp.height == height) {
            return;
        }
        if (viewPager.getHeight() == 0) {
            // Not laid out yet: there is no height to animate from.
            lp.height = height;
            viewPager.setLayoutParams(lp);
            return;
        }
        Animation animation = new HeightAnimation(viewPager, lp.height < 0 ? viewPager.getHeight() : lp.height, height);
        animation.setDuration(200);
        viewPager.startAnimation(animation);
    }
}
