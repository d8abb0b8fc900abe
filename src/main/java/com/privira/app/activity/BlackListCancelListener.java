/*
 * Negative-button handler of the remove-from-black-list confirmation: dismissing the dialog is all
 * it does, so no request is sent.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

final class BlackListCancelListener implements DialogInterface.OnClickListener {
    BlackListCancelListener(BlackListViewHolder holder) {
        this.holder = holder;
    }

    final BlackListViewHolder holder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
