/*
 * Runnable that resumes the fragment's countdown player, holding the fragment directly instead of
 * going through a CountdownCallback.
 */
package com.privira.app.fragment.course;

final class PlayerStartTask implements Runnable {
    final CoursePlayFragment fragment;

    PlayerStartTask(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.countdownPlayer.resume();
    }
}
