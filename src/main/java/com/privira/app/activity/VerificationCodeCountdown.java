/*
 * Drives the 60-second wait on the resend button after a code is sent. It re-posts itself every
 * second on the button's queue until the wait is over.
 */
package com.privira.app.activity;

import com.privira.app.util.DateUtils;

final class VerificationCodeCountdown implements Runnable {


    final UnBindPhoneActivity activity;

    VerificationCodeCountdown(UnBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean isValid;
        UnBindPhoneActivity activity = this.activity;
        long currentTime = System.currentTimeMillis() + DateUtils.serverTimeOffset;
        long updateInterval = currentTime - activity.tokenTime;
        // For a code sent 10000 ms ago, updateInterval is 10000 and timeLeft is 50000, so the
        // disabled button shows 50 with a seconds suffix. At 60000 ms or more, the button is
        // re-enabled with its default text.
        long timeLeft = 60000 - updateInterval;
        if (updateInterval < 60000) {
            activity.verification_code_state.setEnabled(false);
            activity.verification_code_state.setText(Math.round(timeLeft / 1000) + "秒");
            isValid = false;
        } else {
            activity.verification_code_state.setEnabled(true);
            activity.verification_code_state.setText("获取验证码");
            isValid = true;
        }
        if (!isValid && this.activity.verification_code_state != null) {
            // Removing pending runs first keeps a single run queued, even when the send-code
            // listener also calls run() directly.
            this.activity.verification_code_state.removeCallbacks(this);
            this.activity.verification_code_state.postDelayed(this, 1000);
        }
    }
}
