/*
 * Runnable that shows the ready image again and sets the countdown text to the seconds label for
 * 3000 ms.
 */
package com.privira.app.fragment.course;

import android.view.View;

final class CountdownTextTask implements Runnable {
    final CoursePlayFragment fragment;

    CountdownTextTask(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.readyImage.setVisibility(View.VISIBLE);
        // 3000 ms is passed as a millisecond time, the same unit CountdownCallback passes to
        // getSecondsText on each tick.
        fragment.readyTimeText.setText(CoursePlayFragment.getSecondsText(fragment, 3000));
    }
}
