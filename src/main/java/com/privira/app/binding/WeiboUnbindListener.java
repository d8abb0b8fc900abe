/*
 * Positive-button handler for the WeiboBindAction unbind dialog. It dismisses the dialog, shows
 * the unbinding progress text, then runs a BindWeiboRequest on the action's spiceManager and sends
 * its result to UnbindRequestCallback.
 */
package com.privira.app.binding;

import android.content.DialogInterface;

import com.privira.app.R;
import com.privira.app.service.account.BindWeiboRequest;

final class WeiboUnbindListener implements DialogInterface.OnClickListener {

    final WeiboBindAction action;

    WeiboUnbindListener(WeiboBindAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.showProgress(action.context.getString(R.string.unbinding));
        action.spiceManager.execute(new BindWeiboRequest(), new UnbindRequestCallback(action));
    }

}
