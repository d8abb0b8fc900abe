package com.privira.app.diet.ui;

import android.content.Context;

import com.privira.app.diet.entity.AppointmentTimeEntity;

public final class AppointmentPhoneActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<AppointmentPhoneActivityBuilder> {

    public AppointmentPhoneActivityBuilder(Context context) {
        // Always targets the generated AppointmentPhoneActivity_ class.
        super(context, AppointmentPhoneActivity_.class);
    }

    public com.privira.app.diet.ui.AppointmentPhoneActivityBuilder appointmentTime(AppointmentTimeEntity AppointmentTime) {
        // The key "mAppointmentTime" must match the field name the generated activity reads back
        // from its extras.
        return super.a("mAppointmentTime", AppointmentTime);
    }

}
