/*
 * Closes the screen on click by finishing the activity that the given
 * CustomizedFreeDietEndActivity exposes through its activity field.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class CustomizedFreeDietEndClickListener implements View.OnClickListener {

    final CustomizedFreeDietEndActivity activity;

    CustomizedFreeDietEndClickListener(CustomizedFreeDietEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
