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
        fragment.tickTime = time;
        // Only timed items advance the progress bar, by one per tick.
        if (CoursePlayFragment.isTimedItem(fragment.currentItem)) {
            fragment.progressValue++;
            fragment.progressBar.setProgress(fragment.progressValue);
            fragment.playMedia(fragment.resolveMedia(true));
        } else {
            fragment.playMedia(fragment.resolveMedia(false));
        }
        final SpannableString text = fragment.formatStepText(time);
        // The status text is replaced only when this check passes; otherwise the previous text
        // stays.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(text)) {
            fragment.currentStatusText.setText(text);
        }
        fragment.updateStepTimer(time);
        // Runs after the timer update and is passed the same tick time.
        fragment.checkTipAt(time);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }
}
