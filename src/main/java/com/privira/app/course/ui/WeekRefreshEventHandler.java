/*
 * Reloads the week's workouts on StarPlanWeekFragment whenever a CourseActionEvent arrives,
 * whatever the event holds, by calling loadWorkouts.
 */
package com.privira.app.course.ui;

import com.privira.app.event.CourseActionEvent;
import com.privira.app.event.CourseActionSubscriber;

final class WeekRefreshEventHandler extends CourseActionSubscriber {
    final StarPlanWeekFragment fragment;

    WeekRefreshEventHandler(StarPlanWeekFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(CourseActionEvent event) {
        this.fragment.loadWorkouts();
    }
}
