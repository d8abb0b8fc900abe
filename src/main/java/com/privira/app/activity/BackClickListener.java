/*
 * Click listener that hands any click on its view to the customized course screen's onBackPressed,
 * so the click acts like the system back key.
 */
package com.privira.app.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final CustomizedCourseActivity activity;

    BackClickListener(CustomizedCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
