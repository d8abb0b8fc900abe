/*
 * Passes a click to the fragment's onClick. When the view is buttonReAppointment, that handler
 * opens the appointment screen again.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class ReAppointmentClickListener implements View.OnClickListener {

    final AppointmentOutdateBaseFragment_ fragment;

    ReAppointmentClickListener(AppointmentOutdateBaseFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClick(view);
    }
}
