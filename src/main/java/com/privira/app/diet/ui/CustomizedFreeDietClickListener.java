/*
 * Click handler that calls onNextClick on the CustomizedFreeDietActivity_ it holds, for every
 * click on its view.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class CustomizedFreeDietClickListener implements View.OnClickListener {

    private final CustomizedFreeDietActivity_ activity;

    CustomizedFreeDietClickListener(CustomizedFreeDietActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick();
    }
}
