/*
 * Handles the send-code request for the unbind screen. On success it stores the returned token,
 * stamps the send time on the server-adjusted clock and starts the countdown at once. On failure
 * it reloads the stored send time and reruns the countdown, so the button matches that time.
 */
package com.privira.app.activity;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.ActivityErrorCallback;
import com.privira.app.util.DateUtils;

final class UnBindPhoneSendCodeListener extends ActivityErrorCallback {

    final UnBindPhoneActivity activity;

    UnBindPhoneSendCodeListener(UnBindPhoneActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object value) {
        String result = (String) value;
        this.activity.hideProgressDialog();
        this.activity.verificationToken = result;
        // Adding serverTimeOffset matches the clock that VerificationCodeCountdown reads, so
        // elapsed time is measured the same way on both sides.
        this.activity.tokenTime = System.currentTimeMillis() + DateUtils.serverTimeOffset;
        this.activity.countdownRunnable.run();
        Toast.makeText(this.activity.activity, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRequestFailure(SpiceException robospiceException) {
        super.onRequestFailure(robospiceException);
        this.activity.loadTokenTime();
        this.activity.countdownRunnable.run();
        this.activity.hideProgressDialog();
    }

}
