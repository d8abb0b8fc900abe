/*
 * Starts the activity's guide animation when the bound view is clicked; which view was clicked
 * makes no difference.
 */
package com.privira.app.activity.course;

import android.view.View;

final class CoursePlayAutoStartListener implements View.OnClickListener {

    final CoursePlayAutoActivity activity;

    CoursePlayAutoStartListener(CoursePlayAutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.guideAnimator.start();
    }
}
