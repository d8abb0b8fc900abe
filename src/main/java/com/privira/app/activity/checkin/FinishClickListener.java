/*
 * Closes the media activity when the attached view is clicked, by calling its finish method.
 */
package com.privira.app.activity.checkin;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final MediaHandleActivity activity;

    FinishClickListener(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
