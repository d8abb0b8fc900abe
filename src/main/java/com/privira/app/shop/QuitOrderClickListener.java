/*
 * Asks for confirmation before leaving the order by showing a dialog with a custom layout. The
 * dialog's "cancel" view gets ConfirmQuitClickListener, which closes the dialog and finishes the
 * activity. Its "ok" view gets CancelQuitClickListener, which only closes the dialog.
 */
package com.privira.app.shop;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.privira.app.R;

final class QuitOrderClickListener implements View.OnClickListener {
    final OrderConfirmFragment owner;

    QuitOrderClickListener(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        View customDialogView = View.inflate(this.owner.getActivity(),
                R.layout.view_quit_order_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.owner.getActivity());
        dialogBuilder.setView(customDialogView);
        AlertDialog dialog = dialogBuilder.create();
        View cancelView = customDialogView.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new ConfirmQuitClickListener(this.owner, dialog));
        View okView = customDialogView.findViewById(R.id.ok);
        okView.setOnClickListener(new CancelQuitClickListener(this.owner, dialog));
        dialog.show();
    }
}
