/*
 * Positive-button handler for the WechatBindAction unbind dialog. It dismisses the dialog, shows
 * the unbinding progress text, then runs a BindWechatRequest on the action's spiceManager and
 * sends its result to UnbindRequestCallback.
 */
package com.privira.app.binding;

import android.content.DialogInterface;

import com.privira.app.R;
import com.privira.app.service.account.BindWechatRequest;

final class WechatUnbindListener implements DialogInterface.OnClickListener {

    final WechatBindAction action;

    WechatUnbindListener(WechatBindAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.showProgress(action.context.getString(R.string.unbinding));
        action.spiceManager.execute(new BindWechatRequest(), new UnbindRequestCallback(action));
    }

}
