/*
 * Toolbar navigation handler for the advanced diet introduction; a tap finishes the activity and
 * closes the screen.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class DietAdvanceIntroduceClickListener implements View.OnClickListener {

    final DietAdvanceIntroduceActivity activity;

    DietAdvanceIntroduceClickListener(DietAdvanceIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
