/*
 * Positive-button handler of the remove confirmation: asks the server to take the row's banned
 * user off the black list and hands the reply to BlackListDeleteCallback.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

import com.privira.app.service.FitTimeRequests;

final class BlackListConfirmListener implements DialogInterface.OnClickListener {
    BlackListConfirmListener(BlackListViewHolder holder) {
        this.holder = holder;
    }

    final BlackListViewHolder holder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // boundEntity is whatever was last bound to this holder, so the user removed is the one on
        // the row tapped.
        holder.activity.subscribeObservable(FitTimeRequests.deleteBlackList(holder.boundEntity.getBannedUser().getUserId()),
                new BlackListDeleteCallback(this));
    }
}
