/*
 * When the user declines binding a phone, this finishes sign-in through the activity held by the
 * outer bind-phone listener.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

final class CancelBindPhoneListener implements DialogInterface.OnClickListener {

    final BindPhoneRequestListener listener;

    CancelBindPhoneListener(BindPhoneRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.completeSignIn();
    }

}
