package com.privira.app.diet.ui;

import android.content.Context;

/**
 * Intent builder with no extras.
 */
public final class AppointmentIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<AppointmentIntentBuilder> {

    public AppointmentIntentBuilder(Context context) {
        super(context, AppointmentActivity_.class);
    }
}
