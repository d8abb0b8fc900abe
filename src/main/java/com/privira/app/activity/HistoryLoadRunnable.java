/*
 * Loads history on whatever thread runs this, then posts HistoryAppendRunnable to the UI thread,
 * which reads the loaded history.
 */
package com.privira.app.activity;

final class HistoryLoadRunnable implements Runnable {

    final AddMotionActivity activity;

    HistoryLoadRunnable(AddMotionActivity addMotionActivity) {
        activity = addMotionActivity;
    }

    @Override
    public void run() {
        activity.loadHistory();
        activity.runOnUiThread(new HistoryAppendRunnable(this));
    }
}
