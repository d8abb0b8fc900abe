/*
 * When a voice step completes, starts the pause timer and clears the voice player's completion
 * listener so this callback is not fired again.
 */
package com.privira.app.activity.course;

import com.privira.app.util.PlaybackStepCallback;

final class AutoResetPlaybackListener implements PlaybackStepCallback {
    AutoResetPlaybackListener(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onComplete() {
        activity.startPauseTimer();
        activity.voicePlayer.completionListener = null;
    }
}
