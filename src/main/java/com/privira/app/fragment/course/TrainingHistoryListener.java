/*
 * Handles the training history request for the course home header. On success, the header
 * calendar's history is replaced with the returned entries and the day adapter is pointed at that
 * calendar. The calendar view is then reset and refreshed, and its selected date is refreshed
 * last. Failures are only printed.
 */
package com.privira.app.fragment.course;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.course.TrainingHistoryEntity;
import com.privira.app.course.CourseCalendar;
import com.privira.app.viewholder.CourseHeaderViewHolder;

import java.util.Collections;

final class TrainingHistoryListener implements RequestListener<TrainingHistoryEntity[]> {
    final CourseHomeFragment fragment;

    TrainingHistoryListener(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFailure(SpiceException e) {
        e.printStackTrace();

    }

    @Override
    public void onRequestSuccess(TrainingHistoryEntity[] trainingHistoryEntities) {
        // Requires the fragment's header view holder to exist when the request returns.
        CourseHeaderViewHolder holder = fragment.headerViewHolder;
        CourseCalendar calendar = holder.progressData;
        // Clearing before adding replaces the history instead of appending to it, so repeated
        // loads leave no duplicate entries.
        calendar.trainingHistories.clear();
        Collections.addAll(calendar.trainingHistories, trainingHistoryEntities);
        holder.dayViewAdapter.schedule = holder.progressData;
        holder.calendarView.reset();
        holder.calendarView.refresh();
        holder.refreshSelectedDate();

    }
}
