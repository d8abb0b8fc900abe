/*
 * Negative-button handler for the WechatBindAction unbind dialog: it only dismisses the dialog and
 * leaves the binding untouched.
 */
package com.privira.app.binding;

import android.content.DialogInterface;

final class WechatUnbindCancelListener implements DialogInterface.OnClickListener {

    final WechatBindAction action;

    WechatUnbindCancelListener(WechatBindAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
