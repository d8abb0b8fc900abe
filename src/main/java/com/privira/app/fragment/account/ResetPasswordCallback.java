/*
 * Handles the account check that password reset runs before sending a code, reading the Boolean
 * the opposite way to sign-up. False hides progress and opens a dialog quoting the country code
 * and number, explaining that no account is linked to it. True sends the code through the base
 * implementation.
 */
package com.privira.app.fragment.account;

import android.app.AlertDialog;

import com.privira.app.foundation.AppServiceFragmentErrorCallback;

final class ResetPasswordCallback extends AppServiceFragmentErrorCallback {

    final ResetPasswordFragment owner;

    ResetPasswordCallback(ResetPasswordFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        if (!(Boolean) result) {
            owner.dismissProgress();
            new AlertDialog.Builder(owner.getActivity())
                    .setTitle("无法重置")
                    .setMessage("非常抱歉，" + owner.getCountryCode() + owner.getPhoneNumber() + " 没有关联到任何 FitTime 账号，无法通过短信验证码重置您的密码。")
                    .setPositiveButton("确定", new ResetFailedDialogListener(this))
                    .show();
        } else {
            owner.sendVerificationCode();
        }
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        owner.dismissProgress();
    }

}
