/*
 * Sends every click on the view it is set on to the activity's onClick, so the activity holds the
 * click handling.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class AppointmentClickForwarder implements View.OnClickListener {

    final AppointmentActivity_ activity;

    AppointmentClickForwarder(AppointmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClick(view);
    }
}
