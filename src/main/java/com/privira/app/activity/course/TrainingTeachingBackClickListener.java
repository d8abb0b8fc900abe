/*
 * Sends the back button's click to the activity's onBackPressed, so the button acts like the
 * system back key.
 */
package com.privira.app.activity.course;

import android.view.View;

/**
 * Closes the training video list.
 */
final class TrainingTeachingBackClickListener implements View.OnClickListener {
    final TrainingTeachingListActivity activity;

    TrainingTeachingBackClickListener(TrainingTeachingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
