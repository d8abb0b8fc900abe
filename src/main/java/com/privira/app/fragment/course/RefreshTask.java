/*
 * Runnable that calls the fragment's showControls, so showing the controls can be posted or
 * delayed.
 */
package com.privira.app.fragment.course;

final class RefreshTask implements Runnable {
    final CoursePlayFragment fragment;

    RefreshTask(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showControls();
    }
}
