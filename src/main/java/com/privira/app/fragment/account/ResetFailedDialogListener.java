/*
 * Confirm handler for the reset-failure dialog; it selects all text in the reset screen's phone
 * field and focuses it for correction.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class ResetFailedDialogListener implements DialogInterface.OnClickListener {
    final ResetPasswordCallback owner;

    ResetFailedDialogListener(ResetPasswordCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResetPasswordFragment.selectAllAndFocus(owner.owner.phoneInput);
    }
}
