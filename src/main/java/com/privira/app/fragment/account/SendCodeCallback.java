/*
 * Handles the result of a verification code request. On success it stores the token and a
 * server-adjusted send time on the fragment, restarts the countdown, enables and focuses the code
 * field, and calls the fragment's onVerificationSent hook. On failure it reloads the stored send
 * time, so the countdown reflects the last real send, and enables the phone and country fields
 * again.
 */
package com.privira.app.fragment.account;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.AppServiceFragmentErrorCallback;
import com.privira.app.util.DateUtils;

final class SendCodeCallback extends AppServiceFragmentErrorCallback {
    final PhoneVerifyFragment fragment;

    SendCodeCallback(PhoneVerifyFragment phoneVerifyFragment) {
        super(phoneVerifyFragment);
        fragment = phoneVerifyFragment;
    }

    @Override
    public final void onRequestSuccess(Object objectSuccess) {
        String verificationToken = (String) objectSuccess;
        fragment.dismissProgress();
        fragment.verificationToken = verificationToken;
        // Uses the same clock as canResend, so the countdown starts at a full 60 seconds.
        fragment.verificationTokenTime = System.currentTimeMillis() + DateUtils.serverTimeOffset;
        fragment.countdownTask.run();
        fragment.verificationCodeInput.setEnabled(true);
        PhoneVerifyFragment.selectAllAndFocus(fragment.verificationCodeInput);
        Toast.makeText(fragment.getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
        fragment.onVerificationSent();
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        fragment.dismissProgress();
        fragment.loadVerificationTime();
        fragment.countdownTask.run();
        fragment.phoneNumberInput.setEnabled(true);
        fragment.areaView.setEnabled(fragment.phoneNumberInput.isEnabled());
    }
}
