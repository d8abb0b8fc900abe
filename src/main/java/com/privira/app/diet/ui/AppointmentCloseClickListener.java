/*
 * A tap hides the activity's retry button and asks AppointmentActivity to load the appointment
 * times again, so it acts as a retry of that load.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class AppointmentCloseClickListener implements View.OnClickListener {
    final AppointmentActivity activity;

    AppointmentCloseClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppointmentActivity activity = this.activity;
        activity.retryButton.setVisibility(View.GONE);
        activity.loadAppointmentTimes();
    }
}
