/*
 * Click handler that calls submitDietPlan on the CustomizedFreeDietEndActivity it holds, for any
 * click on its view.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class CustomizedFreeDietEndBackListener implements View.OnClickListener {

    private final CustomizedFreeDietEndActivity activity;

    CustomizedFreeDietEndBackListener(CustomizedFreeDietEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitDietPlan();
    }
}
