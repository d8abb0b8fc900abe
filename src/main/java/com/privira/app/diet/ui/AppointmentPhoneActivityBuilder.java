/*
 * Builds the intent that opens AppointmentPhoneActivity_, optionally carrying an appointment time
 * extra. It then starts the activity either for a result or as a plain start, depending on the
 * context type.
 */
package com.privira.app.diet.ui;

import android.content.Context;

import com.privira.app.diet.entity.AppointmentTimeEntity;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AppointmentPhoneActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<AppointmentPhoneActivityBuilder> {

    public AppointmentPhoneActivityBuilder(Context context) {
        super(context, AppointmentPhoneActivity_.class);
    }

    public com.privira.app.diet.ui.AppointmentPhoneActivityBuilder appointmentTime(AppointmentTimeEntity AppointmentTime) {
        // The extra goes under the key mAppointmentTime, so whatever reads it must use that exact
        // key.
        return super.extra("mAppointmentTime", AppointmentTime);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result, so any other context starts the intent without
        // the requestCode and gets nothing back.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
