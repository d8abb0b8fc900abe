/*
 * Forwards taps on the next button to the activity's onClick, which opens the appointment screen
 * for a result.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class NextButtonClickListener implements View.OnClickListener {

    final DietAdvanceIntroduceActivity_ activity;

    NextButtonClickListener(DietAdvanceIntroduceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick();
    }
}
