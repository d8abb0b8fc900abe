/*
 * Cancel button of the unregistered-number dialog. It only returns focus to the sign-in phone
 * field, so the user can correct the number.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class CancelRegisterListener implements DialogInterface.OnClickListener {
    final UnregisteredCallback callback;

    CancelRegisterListener(UnregisteredCallback unregisteredCallback) {
        callback = unregisteredCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.fragment.phoneInput.requestFocus();
    }
}
