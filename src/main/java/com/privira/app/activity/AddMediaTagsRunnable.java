/*
 * Loads the media tags for the activity on whatever thread runs this task. It then posts a refresh
 * task to the UI thread, so the views update only after loading returns.
 */
package com.privira.app.activity;

final class AddMediaTagsRunnable implements Runnable {

    final AddMediaTagsActivity activity;

    AddMediaTagsRunnable(AddMediaTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddMediaTagsActivity.loadMediaTags(activity);
        activity.runOnUiThread(new AddMediaTagsRefreshRunnable(this));
    }
}
