/*
 * Finishes the customized-course end screen when the close view is clicked.
 */
package com.privira.app.activity;

import android.view.View;

final class CustomizedCourseEndCloseListener implements View.OnClickListener {
    final CustomizedCourseEndActivity activity;

    CustomizedCourseEndCloseListener(CustomizedCourseEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Calls finish on the activity's own activity field, not directly on the outer object.
        this.activity.activity.finish();
    }
}
