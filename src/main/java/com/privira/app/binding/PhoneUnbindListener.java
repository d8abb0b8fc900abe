package com.privira.app.binding;

import android.app.Activity;
import android.content.DialogInterface;

import com.privira.app.activity.UnBindPhoneActivity;

/**
 * Confirm button of the phone unbind dialog; opens the unbind screen.
 */
final class PhoneUnbindListener implements DialogInterface.OnClickListener {

    final PhoneBindAction fragment;

    PhoneUnbindListener(PhoneBindAction fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ((Activity) fragment.context)
                .startActivityForResult(UnBindPhoneActivity.createIntent(fragment.context, fragment.phoneText, fragment.phoneCode), 111);
    }

}
