package com.privira.app.fragment;

import android.content.DialogInterface;

import com.privira.app.service.FitTimeRequests;

/**
 * Positive button of the block confirmation dialog; it sends the add-to-blacklist request for the
 * profile's user.
 */
final class BlockConfirmListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;

    BlockConfirmListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Progress is shown before the request so BlockCallback.onFinish can hide it whether the request
        // succeeds or fails.
        fragment.showProgress();
        fragment.subscribe(FitTimeRequests.addBlackList(fragment.userId),
                new BlockCallback(this));
    }
}
