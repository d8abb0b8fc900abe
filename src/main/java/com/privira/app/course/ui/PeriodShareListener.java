/*
 * The event's content is never read. Every posted course action triggers the same full reload of
 * the fragment's periods, whatever course or action it names.
 */
package com.privira.app.course.ui;

import com.privira.app.event.CourseActionEvent;
import com.privira.app.event.CourseActionSubscriber;

/**
 * Reloads the periods whenever a course action is posted.
 */
final class PeriodShareListener extends CourseActionSubscriber {
    final StarPlanPeriodFragment fragment;

    PeriodShareListener(StarPlanPeriodFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(CourseActionEvent event) {
        StarPlanPeriodFragment.reloadPeriods(this.fragment);
    }
}
