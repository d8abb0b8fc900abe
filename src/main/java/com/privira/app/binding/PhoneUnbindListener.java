/*
 * Positive-button handler for the phone unbind dialog. It dismisses the dialog, then opens
 * UnBindPhoneActivity with the action's phoneText and phoneCode under request code 111;
 * action.context must be an Activity.
 */
package com.privira.app.binding;

import android.app.Activity;
import android.content.DialogInterface;

import com.privira.app.activity.UnBindPhoneActivity;

final class PhoneUnbindListener implements DialogInterface.OnClickListener {

    final PhoneBindAction action;

    PhoneUnbindListener(PhoneBindAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ((Activity) action.context)
                .startActivityForResult(UnBindPhoneActivity.createIntent(action.context, action.phoneText, action.phoneCode), 111);
    }

}
