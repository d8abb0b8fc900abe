/*
 * Reloads the fragment's course data for every course action event it receives, without looking at
 * the event's contents.
 */
package com.privira.app.course.ui;

import com.privira.app.event.CourseActionEvent;
import com.privira.app.event.CourseActionSubscriber;

final class StarPlanDayEventSubscriber extends CourseActionSubscriber {
    final StarPlanDayFragment fragment;

    StarPlanDayEventSubscriber(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final CourseActionEvent event) {
        this.fragment.loadCourseData();
    }
}
