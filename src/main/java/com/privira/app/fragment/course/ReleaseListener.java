package com.privira.app.fragment.course;

import com.privira.app.util.PlaybackStepCallback;

/**
 * Releases the voice player once playback completes, then clears its callback so it is not called
 * again.
 */
final class ReleaseListener implements PlaybackStepCallback {
    final CoursePlayFragment fragment;

    ReleaseListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaybackComplete() {
        fragment.releaseVoicePlayer();
        fragment.voicePlayer.playbackCallback = null;
    }
}
