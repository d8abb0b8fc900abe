/*
 * Moves from the customized-course start screen to CustomizedCourseActivity when the next view is
 * clicked.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.view.View;

final class CustomizedCourseStartNextListener implements View.OnClickListener {
    final CustomizedCourseStartActivity activity;

    CustomizedCourseStartNextListener(CustomizedCourseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Passes 1 as the second createIntent argument.
        Intent intent = CustomizedCourseActivity.createIntent(this.activity.activity, 1);
        // The result comes back to the start activity's onActivityResult under request code 145.
        this.activity.startActivityForResult(intent, 145);
    }
}
