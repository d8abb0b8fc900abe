/*
 * Positive button of the leave-verification dialog. Its empty handler lets the dialog close while
 * the user stays on the verification screen.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    final PhoneVerifyFragment fragment;

    EmptyDialogListener(PhoneVerifyFragment phoneVerifyFragment) {
        fragment = phoneVerifyFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
