/*
 * Handles the answer to the availability check that BindPhoneFragment makes before sending a code.
 * A true result hides progress and shows a dialog saying that the country code plus number is
 * already linked to another account. A false result goes on to the normal code request.
 */
package com.privira.app.fragment.account;

import android.app.AlertDialog;

import com.privira.app.foundation.AppServiceFragmentErrorCallback;

final class BindConflictCallback extends AppServiceFragmentErrorCallback {
    final BindPhoneFragment fragment;

    BindConflictCallback(BindPhoneFragment bindPhoneFragment) {
        super(bindPhoneFragment);
        fragment = bindPhoneFragment;
    }

    @Override
    public final void onRequestSuccess(Object objectSuccess) {
        if ((Boolean) objectSuccess) {
            fragment.dismissProgress();
            new AlertDialog.Builder(fragment.getActivity()).setTitle("无法绑定帐号")
                    .setMessage("非常抱歉，" + fragment.getCountryCode() + fragment.getPhoneNumber() + " 已经关联到另一个 ActiveHub 账号。")
                    .setPositiveButton("确定", new ConflictOkListener(this)).show();
        } else {
            fragment.superRequestVerificationCode();
        }
    }
}
