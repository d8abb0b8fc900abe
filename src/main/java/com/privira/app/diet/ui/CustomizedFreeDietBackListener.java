/*
 * Click handler that treats any click on its view as a system back press on
 * CustomizedFreeDietActivity.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class CustomizedFreeDietBackListener implements View.OnClickListener {

    private final CustomizedFreeDietActivity activity;

    CustomizedFreeDietBackListener(CustomizedFreeDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
