package com.privira.app.activity;

/**
 * Runnable wrapper so startRefresh can be posted or delayed.
 */
final class RecyclerListRefreshTask implements Runnable {

    final RecyclerListActivity activity;

    RecyclerListRefreshTask(RecyclerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startRefresh();
    }
}
