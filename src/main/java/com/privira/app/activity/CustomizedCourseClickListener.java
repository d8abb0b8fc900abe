/*
 * Click listener that calls onNextClicked on the customized course screen whenever its view is
 * clicked, without checking which view it was.
 */
package com.privira.app.activity;

import android.view.View;

final class CustomizedCourseClickListener implements View.OnClickListener {

    final CustomizedCourseActivity_ activity;

    CustomizedCourseClickListener(CustomizedCourseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onNextClicked();
    }
}
