/*
 * Dialog click handler that starts a logout for an AccountActionController. It shows a progress
 * dialog that cannot be cancelled, then sends LogoutRequest through the first SpiceManager and
 * ShareLogoutRequest through the second. The dialog is stored on the controller so
 * LogoutRequestCallback can dismiss it.
 */
package com.privira.app.binding;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.privira.app.R;
import com.privira.app.service.request.LogoutRequest;
import com.privira.app.service.share.ShareLogoutRequest;
import com.privira.app.util.EmptyRequestListener;

public final class LogoutClickListener implements DialogInterface.OnClickListener {

    final AccountActionController owner;

    public LogoutClickListener(AccountActionController accountActionController) {
        owner = accountActionController;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountActionController controller = owner;
        // The dialog must be stored before the request is executed, because LogoutRequestCallback
        // dismisses controller.progressDialog on both success and failure.
        controller.progressDialog = ProgressDialog.show(
                controller.context,
                "",
                controller.context.getString(R.string.is_logout), true);
        controller.progressDialog.setCancelable(false);
        controller.spiceManager.execute(new LogoutRequest(), new LogoutRequestCallback(controller));
        // The share logout's result is discarded through EmptyRequestListener.
        controller.secondSpiceManager.execute(new ShareLogoutRequest(), new EmptyRequestListener());
    }

}
