/*
 * Handles the reply to a black-list delete by making the returned entries the activity's whole
 * list and redrawing, reaching the activity through the listener's holder.
 */
package com.privira.app.activity;

import com.privira.app.entity.BlackUserEntity;

import java.util.Collections;

final class BlackListDeleteCallback extends RecyclerListRequestCallback<BlackUserEntity[]> {

    BlackListDeleteCallback(BlackListConfirmListener listener) {
        super(listener.holder.activity);
        this.listener = listener;
    }

    final BlackListConfirmListener listener;

    @Override
    public void onNext(BlackUserEntity[] result) {
        // Clearing first means a null reply leaves an empty list rather than the old rows.
        listener.holder.activity.blackUserList.clear();
        if (result != null) {
            Collections.addAll(listener.holder.activity.blackUserList, result);
        }
        listener.holder.activity.getAdapter().notifyDataSetChanged();
    }
}
