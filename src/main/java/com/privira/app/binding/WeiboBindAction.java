/*
 * Account-binding action for SharePlatform.WEIBO. onStart shows the binding progress text and
 * attaches a ShareAuthRequestListener to a ShareResult request keyed OpenIdAuthRequest.KEY, if one
 * is still pending on the second SpiceManager. onDestroy shows an unbind confirmation whose
 * buttons are WeiboUnbindCancelListener and WeiboUnbindListener. onStop shows a fixed long toast
 * instead of unbinding, and network errors map to R.string.wb_have_bind.
 */
package com.privira.app.binding;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.service.share.OpenIdAuthRequest;
import com.privira.app.service.share.ShareResult;
import com.privira.app.service.share.SharePlatform;

public final class WeiboBindAction extends AccountActionBase {

    public WeiboBindAction(Context context, SpiceManager spiceManager, SpiceManager secondSpiceManager) {
        super(context, spiceManager, secondSpiceManager);
    }

    @Override
    public final void onStart() {
        showProgress(context.getString(R.string.binding));

        // addListenerIfPending attaches only when a request with this result type and key is still
        // pending; otherwise no listener is added by this call.
        getSecondSpiceManager().addListenerIfPending(ShareResult.class, OpenIdAuthRequest.KEY, new ShareAuthRequestListener(this, SharePlatform.WEIBO));
    }

    @Override
    public final void onDestroy() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.title_alert_back)
                .setMessage(R.string.unbind_wb_alert)
                .setNegativeButton(R.string.dialog_cancel, new WeiboUnbindCancelListener(this))
                .setPositiveButton(R.string.dialog_confirm_unbind, new WeiboUnbindListener(this))
                .setCancelable(true)
                .create();

        // show() can throw when the activity's window is no longer valid; any exception is caught
        // and the dialog is simply not shown.
        try {
            dialog.show();
        } catch (Exception ex) {
            // Ignore
        }
    }

    @Override
    public final void onStop() {
        Toast.makeText(context, "只绑定了微博，不能再解绑了", Toast.LENGTH_LONG).show();
    }

    @Override
    protected final int getNetErrorMessage() {
        return R.string.wb_have_bind;
    }

}
