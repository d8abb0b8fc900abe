/*
 * Handles the server reply to an unbind request. On success it closes the progress dialog, marks
 * the action unbound and calls the owner's callback. On failure it closes the dialog and shows a
 * network-error toast.
 */
package com.privira.app.binding;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.entity.ResponseEntity;

public final class UnbindRequestCallback implements RequestListener {

    final AccountActionBase owner;

    protected UnbindRequestCallback(AccountActionBase accountAction) {
        owner = accountAction;
    }

    @Override
    public final void onRequestSuccess(Object resultString) {
        ResponseEntity responseEntity = (ResponseEntity) resultString;
        owner.dismissProgress();
        // The unbound state is applied for any response, including null or a non-1 status; only
        // status 1 adds the success toast.
        owner.setBound(false);
        if (responseEntity != null && responseEntity.statusCode() == 1) {
            Toast.makeText(owner.context, R.string.account_safety_unbind_success, Toast.LENGTH_SHORT).show();
        }
        if (owner.callback != null) {
            owner.callback.onDone();
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        owner.dismissProgress();
        Toast.makeText(owner.context, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
