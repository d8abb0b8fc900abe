/*
 * Click listener that opens the share fragment through the activity. It ignores which view was
 * clicked.
 */
package com.privira.app.activity.course;

import android.view.View;

/**
 * The share entry of the menu popup.
 */
final class StarPlanToggleClickListener implements View.OnClickListener {

    final StarPlanCoursePlayActivity activity;

    StarPlanToggleClickListener(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showShareFragment();
    }
}
