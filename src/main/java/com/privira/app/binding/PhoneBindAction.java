/*
 * Phone-number variant of AccountActionBase. onStart opens SignInActivity in bind-phone mode with
 * the current profile under request code 112. onDestroy asks for confirmation before unbinding,
 * and onStop shows a fixed long toast instead of unbinding. refreshStatusText shows phoneText once
 * bound. phoneText and phoneCode are public, and PhoneUnbindListener reads both when it opens the
 * unbind screen.
 */
package com.privira.app.binding;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.activity.SignInActivity;
import com.privira.app.util.ProfileSession;

public final class PhoneBindAction extends AccountActionBase {

    /**
     * Nothing in this class assigns it; it is shown in statusView while bound and passed, with
     * phoneCode, to UnBindPhoneActivity.
     */
    public String phoneText;

    public String phoneCode;

    public PhoneBindAction(Context context, SpiceManager spiceManager, SpiceManager secondSpiceManager) {
        super(context, spiceManager, secondSpiceManager);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException; the result comes back to
     * that activity under request code 112.
     */
    @Override
    public final void onStart() {
        ((Activity) context).startActivityForResult(SignInActivity.newIntentWithProfile("type_bind_phone", ProfileSession.INSTANCE.getProfile(), "绑定手机"), 112);
    }

    @Override
    public final void onDestroy() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.title_alert_back)
                .setMessage(R.string.unbind_phone_alert)
                .setNegativeButton(R.string.dialog_cancel, new PhoneUnbindCancelListener(this))
                .setPositiveButton(R.string.dialog_confirm_unbind, new PhoneUnbindListener(this))
                .setCancelable(true)
                .create();

        try {
            dialog.show();
        } catch (Exception ex) {
            // Ignore
        }
    }

    @Override
    public final void onStop() {
        Toast.makeText(context, "只绑定了手机号，不能再解绑了", Toast.LENGTH_LONG).show();
    }

    @Override
    protected final void refreshStatusText() {
        super.refreshStatusText();

        // super runs first, so whatever it left in statusView is replaced by phoneText only while
        // bound; a null statusView is skipped.
        if ( statusView != null && bound ) {
            statusView.setText(phoneText);
        }
    }

}
