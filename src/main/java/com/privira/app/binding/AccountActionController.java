/*
 * Forwards each AccountActionLifecycle call to an optional delegate and does nothing while the
 * delegate is null. It also carries the context, two SpiceManager instances and a progressDialog
 * slot; LogoutClickListener fills that slot and LogoutRequestCallback dismisses it.
 */
package com.privira.app.binding;

import android.app.ProgressDialog;
import android.content.Context;

import com.octo.android.robospice.SpiceManager;

public final class AccountActionController implements AccountActionLifecycle {
    public Context context;
    public AccountActionLifecycle delegate;
    ProgressDialog progressDialog;
    SpiceManager spiceManager;
    SpiceManager secondSpiceManager;

    public AccountActionController(Context context,
                                   SpiceManager spiceManager,
                                   SpiceManager secondSpiceManager) {
        this.spiceManager = spiceManager;
        this.secondSpiceManager = secondSpiceManager;
        this.context = context;
    }

    @Override
    public final void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public final void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public final boolean isChecked() {
        // With no delegate the controller reports unchecked.
        return delegate != null ? delegate.isChecked() : false;
    }

    @Override
    public final void onStop() {
        if (delegate != null) {
            delegate.onStop();
        }
    }
}
