/*
 * Result of the password check: success opens the sign-in screen in phone-binding mode for the
 * session profile; failure shows a toast.
 */
package com.privira.app.activity;

import android.app.Activity;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.ToastHelper;

final class VerifyPasswordCallback implements RequestListener {

    final VerifyPasswordActivity activity;

    VerifyPasswordCallback(VerifyPasswordActivity verifyPasswordActivity) {
        activity = verifyPasswordActivity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        activity.startActivityForResult(SignInActivity.newIntentWithProfile("type_bind_phone",
                ProfileSession.INSTANCE.getProfile(), "更换手机号"), 17);
        // The result is set after launching, so this screen reports OK to its caller when it
        // finishes.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        // Any request failure, whatever its cause, shows this same message.
        ToastHelper.showToast(activity.activity, "密码不正确");
    }
}
