/*
 * Negative-button handler for the phone unbind dialog: it only dismisses the dialog and leaves the
 * binding untouched.
 */
package com.privira.app.binding;

import android.content.DialogInterface;

final class PhoneUnbindCancelListener implements DialogInterface.OnClickListener {

    final PhoneBindAction action;

    PhoneUnbindCancelListener(PhoneBindAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
