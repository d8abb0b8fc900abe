/*
 * UI-thread step after history loads: when there is history it adds a title and an empty-string
 * entry, then refreshes the adapter; empty history adds nothing.
 */
package com.privira.app.activity;

final class HistoryAppendRunnable implements Runnable {

    final HistoryLoadRunnable parent;

    HistoryAppendRunnable(HistoryLoadRunnable historyLoadRunnable) {
        parent = historyLoadRunnable;
    }

    @Override
    public void run() {
        if (parent.activity.history.size() > 0) {
            parent.activity.items.add(new AddMotionActivity.MotionTitle("历史记录"));
            parent.activity.items.add(new AddMotionActivity.MotionEntity(""));
            parent.activity.getAdapter().notifyDataSetChanged();
        }
    }
}
