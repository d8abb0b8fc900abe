/*
 * Handles the server reply to a bind request made for an AccountActionBase. It closes the progress
 * dialog, maps the response status to a toast, and marks the action bound on status 1. The
 * superclass constructor attaches the action's shared error mapper.
 */
package com.privira.app.binding;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.R;
import com.privira.app.entity.ResponseEntity;

public final class BindRequestCallback extends ErrorMessageCallback {

    final AccountActionBase bindAction;

    protected BindRequestCallback(AccountActionBase accountAction) {
        super(accountAction);
        bindAction = accountAction;
    }
    @Override
    public final void onRequestSuccess(Object resultString) {
        // A null response skips every toast but still reaches onDone below.
        ResponseEntity responseEntity = (ResponseEntity) resultString;
        bindAction.dismissProgress();
        if (responseEntity != null) {
            // Status 1 marks the action bound and 0 means the user does not exist; any other
            // value, for example 2 or -1, is reported as already bound to another account.
            if (responseEntity.statusCode() == 1) {
                // 绑定成功
                bindAction.setBound(true);
                Toast.makeText(bindAction.context, R.string.account_safety_bind_success, Toast.LENGTH_SHORT).show();
            } else if (responseEntity.statusCode() == 0) {
                Toast.makeText(bindAction.context, R.string.account_safety_bind_user_not_exist, Toast.LENGTH_SHORT).show();
            } else {
                // 已绑定其他账号
                Toast.makeText(bindAction.context, R.string.account_safety_bind_already_bind_other, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every success path, including a null response and non-1 statuses, but never from
        // onRequestFailure.
        if (bindAction.callback != null) {
            bindAction.callback.onDone();
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        bindAction.dismissProgress();
        // The cause's toString is searched for "409"; a missing cause leaves causeText null and
        // selects the generic network-error toast.
        String causeText = spiceException.getCause() != null ? spiceException.getCause().toString() : null;
        if (causeText != null && causeText.contains("409")) {
            Toast.makeText(bindAction.context, bindAction.getNetErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(bindAction.context, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

}
