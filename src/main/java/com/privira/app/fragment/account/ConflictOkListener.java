/*
 * Confirm button of the number-conflict dialog. It selects the whole phone field and focuses it,
 * so typing replaces the number that is already linked elsewhere.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class ConflictOkListener implements DialogInterface.OnClickListener {
    final BindConflictCallback callback;

    ConflictOkListener(BindConflictCallback bindConflictCallback) {
        callback = bindConflictCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneVerifyFragment.selectAllAndFocus(callback.fragment.phoneInput);
    }
}
