/*
 * Reacts to the rest stopwatch in the automatic course player, keeping the activity's resume flag,
 * its voice cue and its progress total in step with the rest.
 */
package com.privira.app.activity.course;

import com.privira.app.util.AssetLocation;
import com.privira.app.stopwatch.StopwatchListenerAdapter;

final class CoursePlayAutoPlaybackListener extends StopwatchListenerAdapter {

    final CoursePlayAutoActivity activity;

    CoursePlayAutoPlaybackListener(CoursePlayAutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.resumePending = false;
    }

    @Override
    public final void onFinish() {
        // If the user paused, playback is held and flagged so a later resume can continue;
        // otherwise the voice stops and the player moves to the next set.
        if (activity.pausedByUser) {
            activity.pausePlayback();
            activity.resumePending = true;
        } else {
            activity.resumePending = false;
            activity.voicePlayer.stop();
            // The rest's panel gives way to the next set, as it does when a ready count ends.
            CoursePlayAutoActivity.showPlayingControls(activity);
            activity.advanceToNext();
        }
    }

    @Override
    public final void onTick(int millisPassed) {
        // The end-of-rest cue plays once, when exactly one second has passed.
        if (millisPassed == 1000) {
            activity.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_end.mp3"));
        }
        // Only whole-second ticks count: ticks at 1000, 2000 and 3000 add 3000 to the total, while
        // a tick at 1500 adds nothing.
        if (millisPassed % 1000 == 0) {
            activity.totalProgress += 1000;
        }
    }

}
