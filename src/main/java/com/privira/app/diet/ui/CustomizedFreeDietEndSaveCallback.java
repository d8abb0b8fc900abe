/*
 * Handles a successful diet plan submit: posts an empty DietStatusEvent with a null status and
 * code 0 on the bus, then sets RESULT_OK and finishes the end activity.
 */
package com.privira.app.diet.ui;

import android.app.Activity;
import android.content.Context;

import com.privira.app.diet.DietResultCallback;
import com.privira.app.event.DietStatusEvent;

final class CustomizedFreeDietEndSaveCallback extends DietResultCallback<Void> {

    private final CustomizedFreeDietEndActivity activity;

    CustomizedFreeDietEndSaveCallback(CustomizedFreeDietEndActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        DietStatusEvent.postEmpty();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
