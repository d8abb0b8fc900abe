/*
 * Negative-button handler for the WeiboBindAction unbind dialog: it only dismisses the dialog and
 * leaves the binding untouched.
 */
package com.privira.app.binding;

import android.content.DialogInterface;

final class WeiboUnbindCancelListener implements DialogInterface.OnClickListener {

    final WeiboBindAction action;

    WeiboUnbindCancelListener(WeiboBindAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
