/*
 * Handles video player events for the auto course player, with all shared state held in activity
 * fields. onCompletion counts repeats of a repeat set and advances progress. It moves to the next
 * item once the count passes the set's repeat count; otherwise it reopens the clip. onError
 * reopens the clip while elapsedOffset retries remain, and each completion refills that budget.
 * onPrepared keeps the player paused while a pause UI shows; otherwise it announces the current
 * repeat and resumes.
 */
package com.privira.app.activity.course;

import android.media.MediaPlayer;
import android.view.View;

import com.privira.app.util.AssetLocation;
import com.privira.app.view.MediaPlayerCallback;
import com.privira.app.view.TimerStyle;

final class AutoMediaPlayerListener implements MediaPlayerCallback {
    AutoMediaPlayerListener(CoursePlayAutoActivity activity) {
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onCompletion(MediaPlayer meida) {
        // Each completion refills the error retry budget to 5, so onError gets five fresh reopen
        // attempts per clip.
        activity.elapsedOffset = 5;
        // Repeats are counted only in playState 3; in any other state the clip is simply reopened
        // below.
        if (activity.playState == 3) {
            if (CoursePlayAutoActivity.isRepeatSet(activity.currentMedia)) {
                activity.segmentOffset = (activity.segmentOffset + 1);
                activity.progressValue = (1 + activity.progressValue);
                activity.roundProgress.setProgress(activity.progressValue);
                activity.courseProgress.setCourseProgress(activity.progressValue);
                activity.updateNextLayout();
                // Example: with a repeat count of 3, the third completion raises segmentOffset to
                // 4, which is more than 3, so advanceToNext runs and the clip is not reopened.
                if (activity.segmentOffset > activity.currentMedia.getmRepeatCount()) {
                    activity.advanceToNext();
                    return;
                }
                activity.setStatusText.setText(activity.repeatLabel(activity.segmentOffset, activity.currentMedia.getmRepeatCount()));
                activity.courseProgress.setWorkoutProgressText(activity.segmentOffset, activity.currentMedia.getmRepeatCount());
            } else if (!CoursePlayAutoActivity.isDurationSet(activity.currentMedia) && !activity.isFreeMode()) {
                return;
            }
        }
        // The clip plays again, prepared anew, so onPrepared announces the repeat now under way.
        activity.videoView.openVideo();
    }

    @Override
    public final boolean onError(MediaPlayer meida, int what, int extra) {
        // Each error uses one retry to reopen the clip; once elapsedOffset is 0, the next error
        // finishes the activity.
        if (activity.elapsedOffset > 0) {
            activity.elapsedOffset--;
            activity.videoView.openVideo();
            return false;
        }
        activity.finishWithError();
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer meida, int what, int extra) {
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer meida) {
        // A user pause wins: the freshly prepared clip is paused again straight away.
        if (activity.pausedByUser) {
            activity.pausePlayback();
        } else if (((activity.pauseLayout != null) && (activity.pauseLayout.getVisibility() == View.VISIBLE)) || ((activity.playPauseView != null) && (activity.playPauseView.getVisibility() == View.VISIBLE)) || ((activity.audioFragment != null) && (activity.audioFragment.isAdded()))) {
            if (activity.timerView != null) {
                if ((activity.timerView.getmModel() == TimerStyle.TIMER) || (activity.timerView.getmModel() == TimerStyle.TIMER_WITH_UNIT)) {
                    activity.timerView.timer.refresh();
                }
            }
        } else {
            // State 2 becomes 3 on the first prepare; any state other than 3 resumes without a
            // voice announcement.
            if (activity.playState == 2) {
                activity.playState = 3;
            }
            if (activity.playState != 3) {
                CoursePlayAutoActivity.resumeFromPause(activity);
                return;
            }
            if (("repeat".equals(activity.currentType)) || ("repeatMax".equals(activity.currentType))) {
                // segmentOffset is raised to at least 1, so the first announcement is action_1 (an
                // offset of 0 becomes 1).
                activity.segmentOffset = (activity.segmentOffset > 0 ? activity.segmentOffset : 1);
                // The final repeat plays action_last instead of a numbered clip, e.g. offset 3
                // with a repeat count of 3.
                if (activity.segmentOffset == activity.currentMedia.getmRepeatCount()) {
                    activity.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/action_last.mp3"));
                } else {
                    activity.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/action_" + activity.segmentOffset + ".mp3"));
                }
            }
            CoursePlayAutoActivity.resumeFromPause(activity);
        }
    }
}
