/*
 * Holds the shared state of one account bind or unbind action: the context, two SpiceManager
 * instances, an optional status TextView, a completion callback and the bound flag. The request
 * callbacks in this package read these fields directly. After a response they call
 * dismissProgress, and they call setBound so the status text follows the flag. errorMapper starts
 * null and is filled by the first ErrorMessageCallback built for this action, then shared by later
 * ones.
 */
package com.privira.app.binding;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.service.misc.ErrorHandlingRequestListener;

public abstract class AccountActionBase implements AccountActionLifecycle {
    protected Context context;
    /*package*/ ErrorHandlingRequestListener errorMapper;
    protected SpiceManager spiceManager;
    protected SpiceManager secondSpiceManager;
    protected TextView statusView;
    protected ActionCallback callback;
    protected ActionTag tag;
    /**
     * Public, but assigning it directly skips refreshStatusText; setBound keeps the flag and the
     * status view in step.
     */
    public boolean bound;
    private ProgressDialog progressDialog;

    public AccountActionBase(Context context, SpiceManager spiceManager, SpiceManager secondSpiceManager) {
        this.context = context;
        this.spiceManager = spiceManager;
        this.secondSpiceManager = secondSpiceManager;
    }

    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }

    public final SpiceManager getSecondSpiceManager() {
        return secondSpiceManager;
    }

    /**
     * Subclasses may override this; BindRequestCallback shows it only when a failure's cause text
     * contains "409".
     */
    protected int getNetErrorMessage() {
        return R.string.net_error;
    }

    public final void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public final void setTag(ActionTag handle) {
        tag = handle;
    }

    @Override
    public final boolean isChecked() {
        return bound;
    }

    /**
     * The flag is stored before the view is redrawn, so refreshStatusText reads the new value.
     */
    public final void setBound(boolean bind) {
        bound = bind;
        refreshStatusText();
    }

    public final void setStatusView(TextView statusView) {
        this.statusView = statusView;
    }

    /**
     * With no status view this is a no-op; the view is marked selected only in the unbound case.
     */
    protected void refreshStatusText() {
        if (statusView == null) return;
        if (bound) {
            statusView.setSelected(false);
            statusView.setText(context.getResources().getString(R.string.account_safety_bind_already));
        } else {
            statusView.setSelected(true);
            statusView.setText(context.getResources().getString(R.string.account_safety_bind_not));
        }
    }

    public final void showProgress(CharSequence msg) {
        // ProgressDialog.show already displays the dialog, and the field is replaced on every
        // call, so dismissProgress closes only the most recent one.
        progressDialog = ProgressDialog.show(context, null, msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
