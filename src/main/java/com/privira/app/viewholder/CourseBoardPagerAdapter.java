/*
 * Builds day pages for a course header pager with an effectively unbounded count, creating one
 * board view per page whose type depends on that day's status. instantiateItem does not map the
 * position to a date. It compares the requested position with the header holder's lastPosition and
 * takes the holder's next date, previous date or selected date. The holder's lastPosition and date
 * stepping must therefore stay in step with paging. Each board is bound to the holder's progress
 * data and the chosen date, added to the container and used as its own key. Returning
 * POSITION_NONE makes a data change rebuild every existing page.
 */
package com.privira.app.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.course.DayStatus;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.DateUtils;
import com.privira.app.view.course.CourseBoardCountDownView;
import com.privira.app.view.course.CourseBoardDelayView;
import com.privira.app.view.course.CourseBoardEmptyView;
import com.privira.app.view.course.CourseBoardHistoryNormalView;
import com.privira.app.view.course.CourseBoardHistoryRelaxView;
import com.privira.app.view.course.CourseBoardLockedView;
import com.privira.app.view.course.CourseBoardNextView;
import com.privira.app.view.course.CourseBoardNoWorkoutView;
import com.privira.app.view.course.CourseBoardNormalView;
import com.privira.app.view.course.CourseBoardRelaxView;
import com.privira.app.view.course.CourseBoardView;

import java.util.Date;

final class CourseBoardPagerAdapter extends PagerAdapter {

    final CourseHeaderViewHolder headerHolder;

    CourseBoardPagerAdapter(CourseHeaderViewHolder holder) {
        headerHolder = holder;
    }

    @Override
    public int getCount() {
        // The count has no practical limit because pages are not indexed; their dates come from
        // the holder relative to lastPosition.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the board view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CourseEntity courseEntity;
        CourseBoardView board;
        DayStatus dayStatus;
        Date date;
        // For example, with lastPosition 500, a request for 501 uses nextDate(), 499 uses
        // previousDate() and 500 uses selectedDate.
        if (position > headerHolder.lastPosition) {
            date = headerHolder.nextDate();
        } else if (position < headerHolder.lastPosition) {
            date = headerHolder.previousDate();
        } else {
            date = headerHolder.selectedDate;
        }
        dayStatus = headerHolder.progressData.getDayStatus(date);
        courseEntity = headerHolder.progressData.course;
        Context context;
        context = container.getContext();
        // The board class is chosen by the day's numeric state; any state not listed falls back to
        // the normal board.
        switch (dayStatus.state) {
            case 6:
                board = new CourseBoardHistoryNormalView(context);
                break;
            case 3:
                board = new CourseBoardNormalView(context);
                break;
            case 7:
                board = new CourseBoardHistoryRelaxView(context);
                break;
            case 1:
                board = new CourseBoardRelaxView(context);
                break;
            case 2:
                board = new CourseBoardDelayView(context);
                break;
            case 5:
                board = new CourseBoardEmptyView(context);
                break;
            case 8:
                board = new CourseBoardNextView(context);
                break;
            case 0:
                // A countdown is shown only while the course start date is still ahead, the page
                // date is before it and not earlier than now, and the course has no workout
                // progress yet (null or empty). Otherwise a no-workout board is shown.
                if (headerHolder.progressData.startDate.after(DateUtils.now())
                        && date.before(headerHolder.progressData.startDate) && !date.before
                        (DateUtils.now()) &&
                        (courseEntity.courseProgress() == null || courseEntity.courseProgress()
                        .workoutProgress() ==
                        null || courseEntity.courseProgress().workoutProgress().size() == 0)) {
                    // The page date is written onto the status only on the countdown path, before
                    // the board is bound.
                    dayStatus.date = date;
                    board = new CourseBoardCountDownView(context);
                } else {
                    board = new CourseBoardNoWorkoutView(context);
                }
                break;
            case 4: {
                // This branch compares the status's own date, not the page date, with today's date
                // from DateUtils. A later date gives the locked board, and today or earlier gives
                // the normal board.
                Date today = DateUtils.today().getTime();
                if (dayStatus.date.after(today)) {
                    board = new CourseBoardLockedView(context);
                } else {
                    board = new CourseBoardNormalView(context);
                }
                break;
            }
            default:
                board = new CourseBoardNormalView(context);
                break;
        }
        // Every branch assigns a board, so binding and adding always have a view.
        board.bindWorkout(headerHolder.progressData, date);
        container.addView(board);
        return board;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the board returned by instantiateItem, so removing it detaches exactly
        // that page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
