/*
 * Scroll-fade listener that drives two things from one progress value. The base class handles the
 * fade view, and this subclass also sets the course detail title view's alpha to match.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.listener.ScrollFadeListener;

final class CourseDetailAlphaListener extends ScrollFadeListener {

    final CourseDetailSingleActivity activity;

    CourseDetailAlphaListener(CourseDetailSingleActivity activity, View fadeView, int toolBarHeight) {
        super(fadeView, toolBarHeight);
        this.activity = activity;
    }

    @Override
    public final void onFadeProgress(float progress) {
        // The base class gets the raw value, and only the title alpha below is clamped. For
        // example, progress 1.4 gives alpha 1 and -0.2 gives alpha 0.
        super.onFadeProgress(progress);
        // Clamp to the valid alpha range
        if (progress > 1) {
            progress = 1;
        }
        if (progress < 0) {
            progress = 0;
        }
        activity.titleAlphaView.setAlpha(progress);
    }
}
