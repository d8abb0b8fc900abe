/*
 * Opens the password-verification screen for the bound user's phone number and waits for its
 * result under request code 113.
 */
package com.privira.app.activity;

import android.view.View;

final class BindAccountVerifyListener implements View.OnClickListener {
    BindAccountVerifyListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    final BindAccountActivity activity;

    @Override
    public void onClick(View v) {
        // mUserEntity must be non-null here, since its phone number is read directly.
        activity.startActivityForResult(VerifyPasswordActivity.createIntent(activity.activity, activity.mUserEntity.phoneNum()), 113);
    }
}
