package com.privira.app.activity;

import android.app.Activity;

import com.octo.android.robospice.e.a.c_2;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.ToastHelper;

/**
 * On a successful password check, opens sign-in in bind-phone mode for the current profile
 * (request code 17) and marks this activity's result OK.
 */
final class VerifyPasswordCallback implements c_2 {

    final VerifyPasswordActivity activity;

    VerifyPasswordCallback(VerifyPasswordActivity verifyPasswordActivity) {
        activity = verifyPasswordActivity;
    }

    @Override
    public void a(Object result) {
        activity.startActivityForResult(SignInActivity.newIntentWithProfile("type_bind_phone",
                ProfileSession.INSTANCE.getProfile(), "更换手机号"), 17);
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void a(com.octo.android.robospice.c.a.e spiceException) {
        ToastHelper.showToast(activity.activity, "密码不正确");
    }
}
