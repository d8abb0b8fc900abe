package com.privira.app.activity.checkin;

/**
 * Runs once the tag-type buttons have finished animating in or out, so the next canvas tap may
 * show or hide them again.
 */
final class MediaHandleTask implements Runnable {

    final MediaHandleActivity activity;

    MediaHandleTask(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaHandleActivity.resetTagsShown(activity);
    }
}
