/*
 * Runnable that hides the ready image and resets the status text for the start of the current
 * item. Repeat items show rep 1 against their repeat count. Every other type sets pendingTime to 0
 * and shows the remaining-seconds text for zero.
 */
package com.privira.app.fragment.course;

import android.view.View;

final class RepeatResetTask implements Runnable {
    final CoursePlayFragment fragment;

    RepeatResetTask(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.readyImage.setVisibility(View.GONE);
        if ("repeat".equals(fragment.mediaType) || "repeatMax".equals(fragment.mediaType)) {
            // With a repeat count of 12 this formats 1 against 12.
            final CharSequence text = CoursePlayFragment.formatPercentage(fragment, 1, fragment.currentItem.getmRepeatCount());
            fragment.currentStatusText.setText(text);
        } else {
            fragment.pendingTime = 0;
            final CharSequence text = CoursePlayFragment.formatRemainingSeconds(fragment, fragment.pendingTime);
            fragment.currentStatusText.setText(text);
        }
    }
}
