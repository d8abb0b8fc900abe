/*
 * Handles the unbind request's outcome. On success it shows a toast and sets RESULT_OK, so a
 * screen that started this activity for a result can react, then finishes the activity. A failure
 * goes only to the base error callback.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.ActivityErrorCallback;

final class UnBindPhoneSuccessListener extends ActivityErrorCallback {

    final UnBindPhoneActivity activity;

    UnBindPhoneSuccessListener(UnBindPhoneActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        Toast.makeText(this.activity.activity, "解绑成功", Toast.LENGTH_SHORT).show();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final void onRequestFailure(SpiceException robospiceException) {
        super.onRequestFailure(robospiceException);
    }

}
