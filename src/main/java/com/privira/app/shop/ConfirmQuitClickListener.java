/*
 * Dismisses the quit dialog and finishes the hosting activity, abandoning the order;
 * QuitOrderClickListener attaches it to the dialog's "cancel" view.
 */
package com.privira.app.shop;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class ConfirmQuitClickListener implements View.OnClickListener {
    final OrderConfirmFragment owner;
    final AlertDialog dialog;

    ConfirmQuitClickListener(OrderConfirmFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        owner.getActivity().finish();
    }
}
