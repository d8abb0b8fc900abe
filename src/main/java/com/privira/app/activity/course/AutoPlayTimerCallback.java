/*
 * Handles each tick of the auto player's workout timer. It stores the tick value and advances
 * overall progress for duration sets. It then refreshes the status text and the displayed workout
 * time, and lets the activity announce elapsed time and check whether the set has reached its
 * duration.
 */
package com.privira.app.activity.course;

import android.text.SpannableString;

import com.privira.app.stopwatch.StopwatchListenerAdapter;

import org.apache.commons.lang3.StringUtils;

final class AutoPlayTimerCallback extends StopwatchListenerAdapter {
    AutoPlayTimerCallback(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onTick(int timeLeft) {
        activity.segmentProgress = timeLeft;
        // Only duration sets advance progress per tick; repeat sets advance in the media
        // completion handler instead.
        if (CoursePlayAutoActivity.isDurationSet(activity.currentMedia)) {
            activity.progressValue = 1 + activity.progressValue;
            activity.roundProgress.setProgress(activity.progressValue);
            activity.courseProgress.setCourseProgress(activity.progressValue);
        }
        activity.updateNextLayout();
        SpannableString elapsedStr = activity.formatElapsed(timeLeft);
        if (StringUtils.isNotEmpty(elapsedStr)) {
            activity.setStatusText.setText(elapsedStr);
            // Free mode shows timeLeft in whole seconds as is; otherwise the duration minus it is
            // shown, e.g. duration 30 and timeLeft 12000 give 30 - 12 = 18.
            if(activity.isFreeMode()) {
                activity.courseProgress.setWorkoutTime(timeLeft / 1000);
            } else {
                activity.courseProgress.setWorkoutTime(activity.currentMedia.getmDuration() - timeLeft / 1000);
            }
        }
        CoursePlayAutoActivity.announceElapsed(activity, timeLeft);
        CoursePlayAutoActivity.checkDurationReached(activity, timeLeft);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }
}
