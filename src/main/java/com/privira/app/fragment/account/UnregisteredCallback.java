/*
 * Error handler for a 404 on sign-in. It shows a dialog offering to register the number, where
 * RegisterNowListener opens sign-up and CancelRegisterListener returns focus to the phone field.
 */
package com.privira.app.fragment.account;

import android.app.AlertDialog;

import com.privira.app.service.misc.ServiceCallback;

final class UnregisteredCallback implements ServiceCallback {
    final SignInFragment fragment;

    UnregisteredCallback(SignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public final boolean handle() {
        new AlertDialog.Builder(fragment.getActivity()).setTitle("号码未注册")
                .setMessage("该号码并没有相关联的 ActiveHub 帐号，希望使用此号码注册么？")
                .setPositiveButton("立即注册", new RegisterNowListener(this))
                .setNegativeButton("取消", new CancelRegisterListener(this)).show();
        return true;
    }
}
