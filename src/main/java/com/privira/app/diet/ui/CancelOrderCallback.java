/*
 * Gets the result of the request that cancels the diet order. When it succeeds it posts an empty
 * DietStatusEvent.
 */
package com.privira.app.diet.ui;

import android.content.Context;

import com.privira.app.diet.DietResultCallback;
import com.privira.app.event.DietStatusEvent;

final class CancelOrderCallback extends DietResultCallback<Void> {

    final AppointmentOutdateBaseFragment fragment;

    CancelOrderCallback(AppointmentOutdateBaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        DietStatusEvent.postEmpty();
    }
}
