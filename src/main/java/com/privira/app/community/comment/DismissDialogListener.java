/*
 * Dismisses the dialog on any button click, with no other effect.
 */
package com.privira.app.community.comment;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final CommentFooterController controller;

    DismissDialogListener(CommentFooterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
