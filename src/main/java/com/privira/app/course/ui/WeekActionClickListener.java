/*
 * Starts joining the course from the week screen's action button through
 * StarPlanWeekFragment.joinCourse.
 */
package com.privira.app.course.ui;

import android.view.View;

final class WeekActionClickListener implements View.OnClickListener {
    final StarPlanWeekFragment fragment;

    WeekActionClickListener(StarPlanWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StarPlanWeekFragment.joinCourse(this.fragment);
    }
}
