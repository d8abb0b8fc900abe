/*
 * Dialog button handler that passes the phone number stored at construction to submitAppointment
 * on the activity, for any button index pressed.
 */
package com.privira.app.diet.ui;

import android.content.DialogInterface;

final class AppointmentCallDialogListener implements DialogInterface.OnClickListener {

    private final AppointmentPhoneActivity activity;
    private final String phone;

    AppointmentCallDialogListener(AppointmentPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitAppointment(phone);
    }
}
