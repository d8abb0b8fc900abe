/*
 * Handles an integer event by setting the course progress's current index to the event value. It
 * then runs the same refresh sequence as a fresh load: header, workout list, schedule, adapter and
 * menu.
 */
package com.privira.app.activity;

import com.privira.app.event.IntPayloadEvent;
import com.privira.app.event.IntPayloadSubscriber;

final class CourseDetailSingleEventListener extends IntPayloadSubscriber {

    final CourseDetailSingleActivity activity;

    CourseDetailSingleEventListener(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(IntPayloadEvent event) {
        // Requires courseProgress to be set, which the load subscriber does from the loaded
        // course.
        activity.courseProgress.setCurrentIndex(event.value);
        CourseDetailSingleActivity.refreshCourseHeader(activity);
        CourseDetailSingleActivity.refreshWorkoutList(activity);
        CourseDetailSingleActivity.refreshSchedule(activity);
        activity.getAdapter().notifyDataSetChanged();
        activity.invalidateOptionsMenu();
    }
}
