/*
 * Opens the course schedule screen from the customized-course end screen, passing the end screen's
 * current choices.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.view.View;

final class CustomizedCourseEndScheduleListener implements View.OnClickListener {
    final CustomizedCourseEndActivity activity;

    CustomizedCourseEndScheduleListener(CustomizedCourseEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Gender, purpose, level, date and type are read from the end activity at click time, so
        // they reflect its values when the click happens.
        Intent intent = CourseScheduleActivity.createIntent(this.activity.activity, this.activity.gender, this.activity.purpose, this.activity.level, this.activity.date, this.activity.type);
        // The schedule screen's result comes back to that activity's onActivityResult under
        // request code 1488.
        this.activity.startActivityForResult(intent, 1488);
    }
}
