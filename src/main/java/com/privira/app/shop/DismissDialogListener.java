/*
 * Dialog button handler that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.privira.app.shop;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final AddressEditFragment fragment;

    DismissDialogListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
