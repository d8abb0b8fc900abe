/*
 * Handles a successful appointment save: sets the activity's result to OK, finishes it, then opens
 * NewMainActivity through its newIntent factory with arguments 1 and 1.
 */
package com.privira.app.diet.ui;

import android.app.Activity;
import android.content.Context;

import com.privira.app.activity.NewMainActivity;
import com.privira.app.diet.DietResultCallback;
import com.privira.app.diet.entity.DietStatus;

final class AppointmentSaveCallback extends DietResultCallback<DietStatus> {

    private final AppointmentPhoneActivity activity;

    AppointmentSaveCallback(AppointmentPhoneActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // The intent is built from the phone activity's own activity field, not from the context
        // given to this callback.
        activity.startActivity(NewMainActivity.newIntent(activity.activity, 1, 1));
    }
}
