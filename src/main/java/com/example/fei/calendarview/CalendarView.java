/*
 * Shows a title label above a ViewPager in which each page is one month or one week, counted from
 * minDate. init fixes the span from a cleared calendar up to year 3000, inflates the layout,
 * attaches DayPagerAdapter, and adds a page listener that turns a page index into the title and
 * selectedDate; it then jumps to today. gotoDate turns a date into a page index for the current
 * mode, posts the page switch to the pager, updates selectedDate, and notifies the date listener.
 * Clicks from child layouts arrive through onSelected and are pushed back out to every entry in
 * layouts.
 */
package com.example.fei.calendarview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.view.HeightAnimation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.privira.app.R;

/**
 * 一个支持日历/月历显示模式切换的view
 */
public class CalendarView extends LinearLayout implements SelectionSource, DateSelectedListener {

    TextView label;
    ViewPager viewPager;
    /**
     * Iterated by gotoDate and onSelected to push the current selection into each layout.
     */
    ArrayDeque<CalendarLayout> layouts;
    /**
     * rangeDays holds the week count from weeksBetween. monthCount is the year difference times
     * 12: on a Gregorian calendar a cleared start is 1970, so (1100 - 70) * 12 = 12360.
     */
    int rangeDays, monthCount;

    DateFormat titleFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    Date minDate;
    private Date maxDate;

    /**
     * 当前显示模式：0为月模式，1为周模式
     */
    int mode = 1;

    /**
     * 当前选中的日期
     */
    public Date selectedDate;

    /**
     * 当前正在显示的页码
     */
    int pageIndex;

    /**
     * 日历布局适配器
     */
    private PagerAdapter pagerAdapter;
    private OnCalendarInitListener calendarInitListener;
    private OnDateChangeListener dateSelectedListener;
    DayViewAdapter dayViewAdapter;
    MonthView monthView;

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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 获取指定页码对应的日期
     */
    Date getPageDate(int position) {
        // Month mode adds whole months and week mode adds whole weeks to minDate. For example,
        // position 5 in month mode from January 1970 gives June 1970.
        Calendar calendar = CalendarUtil.toCalendar(minDate);
        if (mode == 0) {
            calendar.add(Calendar.MONTH, position);
        } else {
            calendar.add(Calendar.WEEK_OF_MONTH, position);
        }
        return calendar.getTime();
    }

    /**
     * Posting puts PageChangedTask on the pager's message queue, so it runs after the current call
     * has returned.
     */
    private void postPageChanged() {
        viewPager.post(new PageChangedTask(this));
    }

    /**
     * The adapter is notified first so that the pages match the new mode before gotoDate looks up
     * the page for selectedDate.
     */
    public void setMode(int mode) {
        this.mode = mode;
        pagerAdapter.notifyDataSetChanged();
        gotoDate(selectedDate, true);
    }

    /**
     * The order matters: minDate and maxDate must exist before the adapter and goToToday use them,
     * and viewPager must be found before gotoDate calls it.
     */
    private void init() {
        Calendar calendar = CalendarUtil.newCalendar();
        calendar.clear();
        minDate = calendar.getTime();
        calendar.set(Calendar.YEAR, 3000);
        maxDate = calendar.getTime();
        rangeDays = CalendarUtil.weeksBetween(minDate, maxDate);
        monthCount = (maxDate.getYear() - minDate.getYear()) * 12;
        layouts = new ArrayDeque<>();
        // Gives the layout editor preview a selection.
        if (isInEditMode()) {
            selectedDate = new Date();
        }
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.layout_calendar, this);
        label = (TextView) findViewById(R.id.textViewLabel);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new DayPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping also changes the selection to the page's date. For a week page, that is
                // minDate plus whole weeks, on minDate's weekday.
                Date date = getPageDate(position);
                selectedDate = date;
                label.setText(titleFormat.format(date));
            }

        });
        // This runs inside the constructor, before a caller can register listeners, so the first
        // dispatch reaches no listener.
        goToToday();
    }

    public final void goToToday() {
        Date today = CalendarUtil.newCalendar().getTime();
        gotoDate(today, true);
    }

    public final void gotoDate(Date date, boolean animateToYearView) {
        long time = System.currentTimeMillis();
        Calendar calendar = CalendarUtil.toCalendar(date);
        Calendar minCal = CalendarUtil.toCalendar(minDate);
        // The current page is read before the jump is posted, so GotoPageTask receives both the
        // old and the target index.
        int oldPos = viewPager.getCurrentItem();
        Log.i("CalendarView", "gotoDate: time " + (System.currentTimeMillis() - time));
        int month = 0;
        if (mode == 0) {
            // MONTH is zero-based, and this formula assumes minDate is in January, as it is after
            // clear(). March 1971 measured from 1970 gives 12 + 2 = 14.
            month = (calendar.get(Calendar.YEAR) - minCal.get(Calendar.YEAR)) * 12 + calendar.get(Calendar.MONTH);
        } else {
            minCal.add(Calendar.DAY_OF_MONTH, 2);
            int weeks = CalendarUtil.weeksBetween(minCal.getTime(), date);
            month = weeks;
        }
        // The page change is deferred, so selectedDate and the listeners below are updated before
        // the pager moves.
        viewPager.post(new GotoPageTask(this, month, oldPos));
        Log.i("CalendarView", "gotoDate: time " + (System.currentTimeMillis() - time));
        selectedDate = calendar.getTime();
        // If monthView is not set, the adapter rebuilds the pages instead of pushing the date into
        // each layout.
        if (monthView != null) {
            for (CalendarLayout layout : layouts) {
                layout.isInRange(selectedDate);
                layout.setSelectedDate(selectedDate);
            }
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        Log.i("CalendarView", "gotoDate: time " + (System.currentTimeMillis() - time));
        dispatchSelected(date, animateToYearView);
        // The init listener fires on every gotoDate call, not only the first.
        if (calendarInitListener != null) calendarInitListener.onCalendarInit(this);
        Log.i("CalendarView", "gotoDate: time " + (System.currentTimeMillis() - time));
    }

    /**
     * Every layout gets the date, not only the source, so that a cell selected on another page is
     * cleared. The date is then passed on with the animate flag set.
     */
    @Override
    public final void onSelected(SelectionSource source) {

        selectedDate = source.getSelectedDate();
        Log.i("CalendarView", "onSelected: " + source.getSelectedDate());
        for (CalendarLayout layout : layouts) {
            layout.isInRange(source.getSelectedDate());
            layout.setSelectedDate(source.getSelectedDate());
        }
        dispatchSelected(source.getSelectedDate(), true);
    }

    @Nullable
    @Override
    public Date getSelectedDate() {
        return selectedDate;
    }

    private void dispatchSelected(Date date, boolean animaToWeekView) {
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateChange(date, animaToWeekView);
        }
    }

    public Date getMinDate() {
        return minDate;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    /**
     * Flips between 0 and 1, then rebuilds the pages and seeks back to the current selection.
     */
    public final void toggleMode() {
        if (mode == 0) {//切换到周模式
            mode = 1;
        } else {//切换到月模式
            mode = 0;
        }
        pagerAdapter.notifyDataSetChanged();
        gotoDate(selectedDate, true);
    }

    /**
     * 获取总页数
     */
    public int getPageCount() {
        return pagerAdapter.getCount();
    }

    /**
     * 获取当前索引
     */
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Rebuilds the pages and announces the current selection again, with the animate flag false.
     */
    public final void refresh() {
        pagerAdapter.notifyDataSetChanged();
        dispatchSelected(selectedDate, false);
    }

    public OnDateChangeListener getOnDateSelectedListener() {
        return dateSelectedListener;
    }

    public void setOnDateSelectedListener(OnDateChangeListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public OnCalendarInitListener getOnCalendarInitListener() {
        return calendarInitListener;
    }

    public void setOnCalendarInitListener(OnCalendarInitListener calendarInitListener) {
        this.calendarInitListener = calendarInitListener;
    }

    public DayViewAdapter getDayViewAdapter() {
        return dayViewAdapter;
    }

    public void setDayViewAdapter(DayViewAdapter adapter) {
        this.dayViewAdapter = adapter;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 以动画方式把view的高度改变为目标高度
     */
    public static void animateHeight(final View view, int targetHeight) {
        // The start height comes from the layout params rather than the measured height. A view
        // set to wrap_content or match_parent therefore passes that negative constant as the
        // start. The animation lasts 200 ms.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightBegin = lp.height;
        Animation animation = new HeightAnimation(view, heightBegin, targetHeight);
        animation.setDuration(200);
        view.startAnimation(animation);
    }
}
