/*
 * Reacts to video player events for the current course item. On prepare it pauses everything when
 * the fragment isn't resumed or the volume dialog flag is set. It pauses only the timer while the
 * pause overlay or volume dialog is up. Otherwise it moves playState from 2 to 3, plays the rep
 * voice for repeat items and resumes all playback. On completion a repeat item counts one rep and
 * advances once its repeat count is passed; other cases replay the video.
 */
package com.privira.app.fragment.course;

import android.media.MediaPlayer;
import android.view.View;
import com.privira.app.util.AssetLocation;
import com.privira.app.view.MediaPlayerCallback;
import com.privira.app.view.TimerStyle;

final class MediaPlayerListener implements MediaPlayerCallback {
    final CoursePlayFragment fragment;

    MediaPlayerListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Nothing is resumed while the fragment is detached, not resumed, or the volume dialog
        // flag is set.
        if (!fragment.isAdded() || !fragment.isResumed() || fragment.volumeDialogShown) {
            fragment.pausePlayback();
        } else {
            if (fragment.pauseLayout != null && fragment.pauseLayout.getVisibility() == View.VISIBLE ||
                    (fragment.volumeDialog != null && fragment.volumeDialog.isAdded())) {
                // Only the TIMER and TIMER_WITH_UNIT models have a timer to pause; other styles
                // are left running.
                if (fragment.timerView != null && (fragment.timerView.getmModel() == TimerStyle.TIMER || fragment.timerView.getmModel() == TimerStyle.TIMER_WITH_UNIT)) {
                    fragment.timerView.timer.pause();
                }
            } else {
                // State 2 becomes 3 on prepare, so the voice branch below already runs in this
                // same call.
                if (fragment.playState == 2) {
                    fragment.playState = 3;
                }
                if (fragment.playState == 3 && ("repeat".equals(fragment.mediaType) || "repeatMax".equals(fragment.mediaType))) {
                    // A tipCounter of zero or less is clamped to 1, so the first prompt is
                    // action_1.
                    fragment.tipCounter = fragment.tipCounter <= 0 ? 1 : fragment.tipCounter;
                    // With a repeat count of 10, counters 1 to 9 play action_1 to action_9 and
                    // counter 10 plays action_last.
                    if (fragment.tipCounter == fragment.currentItem.getmRepeatCount()) {
                        fragment.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/action_last.mp3"));
                    } else {
                        fragment.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/action_" + fragment.tipCounter + ".mp3"));
                    }
                }
                CoursePlayFragment.resumeAll(fragment);
            }
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // nextState works as a retry count: each error uses one and restarts the video, and once
        // it is 0 the item is skipped.
        if (fragment.nextState > 0) {
            fragment.nextState--;
            fragment.videoView.start();
        } else {
            fragment.skipToNextItem();
        }
        return false;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        CoursePlayFragment.markNextStatePaused(fragment);
        if (fragment.playState == 3) {
            if (CoursePlayFragment.isRepeatItem(fragment.currentItem)) {
                // With a repeat count of 3, the third completion takes tipCounter from 3 to 4,
                // which exceeds 3, so the item advances without replaying. Lower counts show the
                // new counter against the total and replay the video for the next rep.
                fragment.tipCounter++;
                fragment.progressValue++;
                fragment.progressBar.setProgress(fragment.progressValue);
                CoursePlayFragment.showNextButton(fragment, CoursePlayFragment.checkNearSegmentEnd(fragment, false));
                if (fragment.tipCounter > fragment.currentItem.getmRepeatCount()) {
                    fragment.advanceItem();
                    return;
                }
                fragment.currentStatusText.setText(CoursePlayFragment.formatPercentage(fragment, fragment.tipCounter, fragment.currentItem.getmRepeatCount()));
                fragment.videoView.start();
            } else if ("duration".equals(fragment.mediaType) || "durationMax".equals(fragment.mediaType)) {
                fragment.videoView.start();
            } else if ("freeMax".equals(fragment.mediaType) || "free".equals(fragment.mediaType)) {
                fragment.videoView.start();
            }
        } else {
            // Outside playState 3 the video always loops.
            fragment.videoView.start();
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
