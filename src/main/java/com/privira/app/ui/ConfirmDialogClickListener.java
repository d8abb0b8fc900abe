/*
 * Click handler for the confirm dialog's action button: runs the fragment's clickListener when one
 * is set, then always dismisses the dialog.
 */
package com.privira.app.ui;

import android.view.View;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final ConfirmDialogFragment dialog;

    ConfirmDialogClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if ((dialog).clickListener != null) {
            (dialog).clickListener.onClick(v);
        }
        dialog.dismiss();
    }
}
