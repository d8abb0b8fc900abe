/*
 * Click handler for a button inside the quit dialog built by PayOrderFragment. It only dismisses
 * that dialog and leaves the fragment and its activity running.
 */
package com.privira.app.shop;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class CloseDialogCancelListener implements View.OnClickListener {

    final PayOrderFragment owner;
    final AlertDialog alertDialog;

    CloseDialogCancelListener(PayOrderFragment owner, AlertDialog alertDialog) {
        this.owner = owner;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        alertDialog.dismiss();
    }
}
