/*
 * Click handler that dismisses the given dialog and then ends the owning fragment's activity,
 * reporting RESULT_OK to the activity that started it.
 */
package com.privira.app.shop;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

final class CloseDialogConfirmListener implements View.OnClickListener {

    final PayOrderFragment owner;
    final AlertDialog alertDialog;

    CloseDialogConfirmListener(PayOrderFragment owner, AlertDialog alertDialog) {
        this.owner = owner;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before finish() keeps the dialog from outliving the window of the activity
        // being torn down.
        alertDialog.dismiss();
        // The result has to be set before finish() for it to reach the caller.
        owner.getActivity().setResult(Activity.RESULT_OK);
        owner.getActivity().finish();
    }
}
