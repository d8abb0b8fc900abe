/*
 * Header of the course screen that pairs a calendar with a day-board ViewPager. selectedDate and
 * lastPosition are shared with CourseHeaderPageListener: swipes step the date by a day, user date
 * picks rebuild the pager around the new date, and refreshSelectedDate realigns both with the
 * calendar. setCourseData loads a course's progress into a CourseCalendar that the day decorator
 * reads, and clearData empties it. The two header buttons open the course action list and the
 * course market.
 */
package com.privira.app.viewholder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.activity.course.CourseActionListActivity;
import com.privira.app.course.CourseCalendar;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.fragment.course.CourseMarketHomeFragment;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.CalendarCallback;
import com.privira.app.view.CalendarView;
import com.privira.app.view.DateSelectListener;
import com.privira.app.view.course.CourseDayDecorator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseHeaderViewHolder extends BaseViewHolder<Object> implements View.OnClickListener, CalendarCallback, DateSelectListener {
    /**
     * Receives every date selection, whether from the user or not, after the holder has handled
     * it; may be null.
     */
    public DateSelectListener dateSelectedListener;
    @Bind(R.id.calendarView) public CalendarView calendarView;
    @Bind(R.id.viewPagerPre) ViewPager viewPagerPre;
    /**
     * The date the board pages are built around; nextDate and previousDate derive the neighbouring
     * pages from it at call time.
     */
    Date selectedDate;
    public CourseDayDecorator dayViewAdapter;
    public CourseCalendar progressData;
    /**
     * Pager position at the last sync, which CourseHeaderPageListener compares with each new page
     * to tell a forward swipe from a backward one.
     */
    int lastPosition;
    private PagerAdapter pagerAdapter;

    public CourseHeaderViewHolder(@NonNull View itemView) {
        // The constructor's argument serves as the parent for inflating the header layout, so it
        // must be a ViewGroup; the holder's own view is the inflated layout.
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_course_header,
                (ViewGroup) itemView, false));
        selectedDate = DateUtils.today().getTime();
        dayViewAdapter = new CourseDayDecorator();
        progressData = new CourseCalendar();

        // Calendar listeners and the decorator are attached before the calendar is reset at the
        // end of the constructor.
        calendarView.setOnCalendarInitListener(this);
        calendarView.setDayViewAdapter(dayViewAdapter);
        pagerAdapter = new CourseBoardPagerAdapter(this);
        viewPagerPre.setAdapter(pagerAdapter);
        // start in the middle so the pager can be swiped both ways
        viewPagerPre.setCurrentItem(1073741823);
        // Read after setCurrentItem, so the first page change is compared with the starting page.
        lastPosition = viewPagerPre.getCurrentItem();
        // Keeps one page alive on each side of the current one, the previous and the next day.
        viewPagerPre.setOffscreenPageLimit(1);
        // A negative margin of 20 dp lets neighbouring pages overlap the current one.
        viewPagerPre.setPageMargin(ScreenMetrics.INSTANCE.dpToPx(-20.0F));
        viewPagerPre.addOnPageChangeListener(new CourseHeaderPageListener(this));
        calendarView.setOnDateSelectedListener(this);
        calendarView.reset();
    }

    @Override
    @OnClick({R.id.layoutCourseAction, R.id.layoutCourseStore})
    public void onClick(View v) {
        // Both buttons route here; each starts its screen from the item view's context and then
        // reports a statistic.
        switch (v.getId()) {
            case R.id.layoutCourseAction:
                CourseActionListActivity.start(itemView.getContext());
                StatisticReporter.reportRead(v.getContext(), "", "");
                break;
            case R.id.layoutCourseStore: {
                // The market page is a CourseMarketHomeFragment hosted in
                // SimpleSingleFragmentActivity, with null passed as the third argument.
                Intent intent = SimpleSingleFragmentActivity.newIntent(itemView.getContext(), CourseMarketHomeFragment.class, null);
                itemView.getContext().startActivity(intent);
                StatisticReporter.reportRead(itemView.getContext(), "", "");
            }
            break;
        }
    }

    /**
     * Left empty: the header's content comes from setCourseData and clearData, not from the
     * adapter item.
     */
    @Override
    public final void bind(Object object, int position) {
    }

    @Override
    public final void onCalendarUpdated(CalendarView calendarView) {
        Log.i("CourseHeaderViewHolder", "onCalendarInit: " + calendarView.getSelectedDate());
    }

    @Override
    public final void onDateSelected(Date date, boolean fromUser) {
        new StringBuilder("onSelected() called with: date = [").append(date).append("], fromUser = [").append(fromUser).append("]");
        // Only user picks move selectedDate and refresh the pager; lastPosition is realigned so
        // the next page change is measured from the current page. Picks with fromUser false, such
        // as the page listener's, leave both alone.
        if (fromUser) {
            selectedDate = date;
            pagerAdapter.notifyDataSetChanged();
            lastPosition = viewPagerPre.getCurrentItem();
        }
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(date, fromUser);
        }
    }

    /**
     * Synchronized on the holder. The CourseCalendar is loaded first and handed to the decorator,
     * then the calendar is reset and refreshed, and only after that is the selected date reread
     * from it.
     */
    public final synchronized void setCourseData(CourseEntity course, List<WorkoutProgressEntity> historyList, Date startDate) {
        progressData.loadCourse(course, startDate, historyList);
        dayViewAdapter.schedule = progressData;
        calendarView.reset();
        calendarView.refresh();
        refreshSelectedDate();
    }

    /**
     * The day after the selected one, for the board page right of the current.
     */
    final Date nextDate() {
        Calendar calendar = DateUtils.toCalendar(selectedDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * The day before the selected one, for the board page left of the current.
     */
    final Date previousDate() {
        Calendar calendar = DateUtils.toCalendar(selectedDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public final void refreshSelectedDate() {
        // Copies the calendar's selection, realigns lastPosition with the current page and
        // notifies the pager adapter so that its pages can follow the new date.
        selectedDate = calendarView.getSelectedDate();
        lastPosition = viewPagerPre.getCurrentItem();
        pagerAdapter.notifyDataSetChanged();
    }

    public final void clearData() {
        CourseDayDecorator decorator = dayViewAdapter;
        // The schedule is emptied in place, so both the decorator and progressData see it cleared,
        // since after setCourseData they hold the same object. With no schedule, only the calendar
        // is reset and resynced.
        if (decorator.schedule != null) {
            // empty the schedule shown by the calendar
            CourseCalendar schedule = decorator.schedule;
            schedule.course = null;
            schedule.startDate = null;
            schedule.dayStatuses.clear();
            schedule.progressByWorkoutId.clear();
            schedule.lastWorkoutDone = false;
        }
        calendarView.reset();
        refreshSelectedDate();
    }
}
