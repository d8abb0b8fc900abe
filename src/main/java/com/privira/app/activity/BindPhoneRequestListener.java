/*
 * Decides after sign-in whether to prompt for a phone binding. A null or empty result string opens
 * a dialog whose confirm button opens the binding screen and whose cancel button finishes sign-in.
 * Any other result, or a failed request, finishes sign-in directly.
 */
package com.privira.app.activity;

import android.app.AlertDialog;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.ActivityErrorCallback;

final class BindPhoneRequestListener extends ActivityErrorCallback {

    final SignInActivity activity;

    BindPhoneRequestListener(SignInActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        String nextToken = (String) result;
        if (nextToken == null || nextToken.isEmpty()) {
            // The dialog cannot be dismissed with back or an outside tap, so sign-in continues
            // only through one of its two buttons.
            new AlertDialog.Builder(this.activity).setTitle("绑定手机号")
                    .setMessage("建议您绑定手机号带来更全面的账户安全保护！")
                    .setPositiveButton("立即认证", new ReplaceFragmentClickListener(this))
                    .setNegativeButton("取消", new CancelBindPhoneListener(this))
                    .setCancelable(false)
                    .show();
        } else {
            activity.completeSignIn();
        }
    }

    @Override
    public final void onRequestFailure(SpiceException e) {
        this.activity.completeSignIn();
    }

}
