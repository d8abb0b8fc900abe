/*
 * Stopwatch listener for the active exercise timer. Each tick stores the time on the fragment,
 * steps the progress bar for duration items, and refreshes the next button and remaining-seconds
 * text. It then lets the fragment play duration voices and check for the end; onStart and onFinish
 * only defer to the adapter.
 */
package com.privira.app.fragment.course;

import android.text.SpannableString;
import com.privira.app.stopwatch.StopwatchListenerAdapter;

/**
 * Callback that updates the UI and plays sounds
 */
final class ProgressCallback extends StopwatchListenerAdapter {
    final CoursePlayFragment fragment;

    ProgressCallback(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onTick(int time) {
        // pendingTime holds the latest tick value; RepeatResetTask later resets it to 0.
        fragment.pendingTime = time;
        // Only duration items step the progress bar here, one step per tick, and only they pass
        // true to checkNearSegmentEnd; repeat items step it on video completion instead.
        if (CoursePlayFragment.isDurationType(fragment.currentItem)) {
            fragment.progressValue++;
            fragment.progressBar.setProgress(fragment.progressValue);
            CoursePlayFragment.showNextButton(fragment, CoursePlayFragment.checkNearSegmentEnd(fragment, true));
        } else {
            CoursePlayFragment.showNextButton(fragment, CoursePlayFragment.checkNearSegmentEnd(fragment, false));
        }
        final SpannableString text = CoursePlayFragment.formatRemainingSeconds(fragment, time);
        // An empty formatted string leaves the previous status text in place.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(text)) {
            fragment.currentStatusText.setText(text);
        }
        CoursePlayFragment.playDurationVoice(fragment, time);
        CoursePlayFragment.checkDurationEnd(fragment, time);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }
}
