/*
 * Only dismisses the quit dialog, leaving the order confirmation screen open;
 * QuitOrderClickListener attaches it to the dialog's "ok" view.
 */
package com.privira.app.shop;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class CancelQuitClickListener implements View.OnClickListener {
    final OrderConfirmFragment owner;
    final AlertDialog dialog;

    CancelQuitClickListener(OrderConfirmFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
