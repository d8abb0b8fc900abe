/*
 * Receives the loaded course and copies it into the activity's shared fields. It then redraws the
 * header, the workout list and the schedule in that order, and refreshes the adapter and the
 * options menu. In schedule mode it also builds a calendar for the course and looks up the day
 * status for the schedule date, which defaults to today. A cancel or an error closes the activity.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.errors.ContextCallback;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ToastHelper;

final class CourseDetailLoadSubscriber extends ContextCallback<CourseEntity> {

    final CourseDetailSingleActivity activity;

    CourseDetailLoadSubscriber(CourseDetailSingleActivity activity, Context context, String loadingText) {
        super(context, loadingText, true, false);
        this.activity = activity;
    }

    @Override
    public final void onNext(CourseEntity courseEntity) {
        activity.course = courseEntity;
        // workouts and courseProgress are cached from the new course before any refresh, because
        // the refresh helpers and view holders read these activity fields.
        activity.workouts = activity.course.workouts();
        activity.courseProgress = activity.course.courseProgress();
        if (activity.isScheduleMode()) {
            // A schedule date that is already set is kept. Today is used only when no date exists,
            // and the day-status lookup needs a non-null date.
            if (activity.scheduleDate == null) {
                activity.scheduleDate = DateUtils.today().getTime();
            }
            activity.courseCalendar = new CourseCalendar(activity.course);
            activity.dayStatus = activity.courseCalendar.getDayStatus(activity.scheduleDate);
        }
        // The refresh order is header, workout list, then schedule, followed by one full adapter
        // notify and a menu rebuild.
        CourseDetailSingleActivity.refreshCourseHeader(activity);
        CourseDetailSingleActivity.refreshWorkoutList(activity);
        CourseDetailSingleActivity.refreshSchedule(activity);
        activity.getAdapter().notifyDataSetChanged();
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        activity.finish();
    }

    @Override
    public final void onError(Throwable throwable) {
        // After the base error handling, this shows a toast and closes the screen instead of
        // leaving a page that never loaded.
        super.onError(throwable);
        ToastHelper.showToastFromResource(activity.activity,
                R.string.unsubscribe_course_failure);
        activity.finish();
    }
}
