/*
 * Takes a loaded black list, makes it the activity's whole list and tells the adapter to redraw
 * every row.
 */
package com.privira.app.activity;

import com.privira.app.entity.BlackUserEntity;

import java.util.Collections;

final class BlackListLoadCallback extends RecyclerListRequestCallback<BlackUserEntity[]> {

    BlackListLoadCallback(BlackListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    final BlackListActivity activity;

    @Override
    public void onNext(BlackUserEntity[] result) {
        // Clearing before adding means a null result shows an empty list and repeated loads never
        // duplicate rows.
        activity.blackUserList.clear();
        if (result != null) {
            Collections.addAll(activity.blackUserList, result);
        }
        activity.getAdapter().notifyDataSetChanged();
    }
}
