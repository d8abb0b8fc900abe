/*
 * Click handler that calls submitPhone on the AppointmentPhoneActivity_ it was built with, for any
 * click on its view.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class AppointmentClickListener implements View.OnClickListener {

    private final AppointmentPhoneActivity_ activity;

    AppointmentClickListener(AppointmentPhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPhone();
    }
}
