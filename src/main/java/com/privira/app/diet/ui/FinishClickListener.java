/*
 * Closes the video guide activity when the view it is set on is clicked.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final DietVideoGuideActivity_ activity;

    FinishClickListener(DietVideoGuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
