package com.privira.app.fragment.course;

import com.privira.app.util.PlaybackStepCallback;

/**
 * Starts the ready countdown once the set's tip voices have played, then clears its callback so
 * it is not called again.
 */
final class ReleaseListener implements PlaybackStepCallback {
    final CoursePlayFragment fragment;

    ReleaseListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        CoursePlayFragment.startReadyCountdown(fragment);
        fragment.voicePlayer.completionListener = null;
    }
}
