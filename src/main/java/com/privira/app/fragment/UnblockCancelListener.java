/*
 * Dialog button that only dismisses the dialog, so no unblock request is sent and the profile
 * keeps its state.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;

final class UnblockCancelListener implements DialogInterface.OnClickListener {
    private final ProfileFragment fragment;

    UnblockCancelListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
