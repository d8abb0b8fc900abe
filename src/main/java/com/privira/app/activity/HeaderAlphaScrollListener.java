/*
 * Scroll fade listener that, after the base fade handling, also sets the alpha of the schedule
 * screen's title bar from the fade progress.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.listener.ScrollFadeListener;

final class HeaderAlphaScrollListener extends ScrollFadeListener {

    final CourseScheduleActivity activity;

    HeaderAlphaScrollListener(CourseScheduleActivity activity, View view, int scrollHeight) {
        super(view, scrollHeight);
        this.activity = activity;
    }

    @Override
    protected final void onFadeProgress(float progress) {
        super.onFadeProgress(progress);
        // Progress is clamped to the range 0 to 1 for alpha: 1.4 becomes 1, -0.2 becomes 0, and
        // 0.5 stays 0.5.
        float alpha = progress > 1.0F ? 1.0F : progress;
        alpha = (alpha < 0.0F) ? 0.0F : alpha;
        this.activity.titleBar.setAlpha(alpha);
    }
}
