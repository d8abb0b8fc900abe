/*
 * Finishes the customized-course start screen when the close view is clicked.
 */
package com.privira.app.activity;

import android.view.View;

final class CustomizedCourseStartCloseListener implements View.OnClickListener {
    final CustomizedCourseStartActivity activity;

    CustomizedCourseStartCloseListener(CustomizedCourseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.activity.finish();
    }
}
