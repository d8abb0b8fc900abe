/*
 * Builds the intent that opens AppointmentActivity_ and starts it, asking for a result only when
 * the context is an Activity.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AppointmentIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<AppointmentIntentBuilder> {

    public AppointmentIntentBuilder(Context context) {
        super(context, AppointmentActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A result can only be returned to an Activity, so for any other context the request code
        // is dropped and the screen is just started.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
