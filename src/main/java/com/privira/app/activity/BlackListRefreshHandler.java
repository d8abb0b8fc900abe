/*
 * Pull-to-refresh handler for the black list: after the base class finishes its own work, it has
 * the activity load the list again.
 */
package com.privira.app.activity;

final class BlackListRefreshHandler extends RecyclerRefreshHandler {

    BlackListRefreshHandler(BlackListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    final BlackListActivity activity;

    @Override
    public void onFinished() {
        super.onFinished();
        activity.refreshBlackList();
    }
}
