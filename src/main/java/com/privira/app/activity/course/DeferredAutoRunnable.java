/*
 * A Runnable that, when run, hides the auto player's controls through hideControls.
 */
package com.privira.app.activity.course;

final class DeferredAutoRunnable implements Runnable {
    DeferredAutoRunnable(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void run() {
        activity.hideControls();
    }
}
