/*
 * Reacts to the change-password request. A status code of 0 shows a success toast and closes the
 * screen, and any other code tells the user the original password was wrong. A request failure is
 * passed to ActivityErrorCallback before the screen is closed.
 */
package com.privira.app.activity;

import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.ResponseEntity;
import com.privira.app.foundation.ActivityErrorCallback;

final class ChangePasswordRequestListener extends ActivityErrorCallback {
    final ChangePasswordActivity activity;

    ChangePasswordRequestListener(ChangePasswordActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object response) {
        ResponseEntity responseEntity = (ResponseEntity)response;
        // A null response shows nothing and leaves the screen open.
        if (responseEntity == null) {
            return;
        }
        if (responseEntity.statusCode() == 0) {
            Toast.makeText(this.activity, R.string.change_password_success, Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        // Every non-zero status, for example 1, lands here.
        Toast.makeText(this.activity, R.string.change_password_orginal_incorrect, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        this.activity.finish();
    }
}
