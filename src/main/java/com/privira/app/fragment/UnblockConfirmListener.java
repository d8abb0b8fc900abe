/*
 * Confirm button of the unblock dialog: sends a remove-from-blacklist request for the fragment's
 * userId and hands the dialog to UnblockCallback.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;

import com.privira.app.service.FitTimeRequests;

final class UnblockConfirmListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;

    UnblockConfirmListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Progress goes up before the request, and UnblockCallback.onFinish takes it down.
        fragment.showProgress();
        fragment.subscribe(
                FitTimeRequests.deleteBlackList(fragment.userId),
                new UnblockCallback(this, dialogInterface));
    }
}
