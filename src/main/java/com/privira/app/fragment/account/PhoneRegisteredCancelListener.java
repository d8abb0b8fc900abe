/*
 * Dialog button handler that selects all text in the sign-up phone field and focuses it, so the
 * user can retype the number.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class PhoneRegisteredCancelListener implements DialogInterface.OnClickListener {
    final PhoneRegisteredCallback owner;

    PhoneRegisteredCancelListener(PhoneRegisteredCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignUpFragment.selectAllAndFocus(owner.owner.phoneInput);
    }
}
