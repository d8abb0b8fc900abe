/*
 * Click listener that closes the diet course screen by finishing the activity it was built with,
 * doing no other work here.
 */
package com.privira.app.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    FinishClickListener(BaseDietCourseActivity activity) {
        this.activity = activity;
    }

    final BaseDietCourseActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
