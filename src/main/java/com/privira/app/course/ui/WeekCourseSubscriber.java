/*
 * Shows the week's workout list on the fragment, and closes the page if loading fails before a
 * period is set.
 */
package com.privira.app.course.ui;

import java.util.List;

import com.privira.app.errors.RequestCallback;

final class WeekCourseSubscriber extends RequestCallback {
    final StarPlanWeekFragment fragment;

    WeekCourseSubscriber(StarPlanWeekFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object workouts) {
        StarPlanWeekFragment.showWorkouts(this.fragment, (List) workouts);
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        // WeekCourseMapper sets period, so a null period means the course never loaded and there
        // is nothing to show.
        if (this.fragment.period == null) {
            this.fragment.getActivity().finish();
        }
    }
}
