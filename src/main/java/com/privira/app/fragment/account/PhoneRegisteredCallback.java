/*
 * Handles the availability check that sign-up runs before sending a verification code. A true
 * result hides progress and opens a dialog whose buttons lead either to sign-in or back to the
 * phone field. A false result sends the code through the base implementation, while a request
 * failure runs the inherited handling and hides progress.
 */
package com.privira.app.fragment.account;

import android.app.AlertDialog;

import com.privira.app.foundation.AppServiceFragmentErrorCallback;

final class PhoneRegisteredCallback extends AppServiceFragmentErrorCallback {

    final SignUpFragment owner;

    PhoneRegisteredCallback(SignUpFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        if ((Boolean) result) {
            owner.dismissProgress();
            new AlertDialog.Builder(owner.getActivity())
                    .setTitle("号码已注册")
                    .setMessage("该号码已经注册并绑定到 FitTime 帐号。")
                    .setPositiveButton("去登录", new GoToLoginListener(this))
                    .setNegativeButton("取消", new PhoneRegisteredCancelListener(this))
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
