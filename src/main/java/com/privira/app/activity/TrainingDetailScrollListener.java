/*
 * Keeps the detail screen immersive while the scroll offset is below three action-bar heights.
 * With a height of 56 the cutoff is 168, so a y of 100 stays immersive and a y of 200 does not.
 */
package com.privira.app.activity;

import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.compatscrollview.ScrollListener;

final class TrainingDetailScrollListener implements ScrollListener {

    final TrainingTeachingDetailActivity activity;

    TrainingDetailScrollListener(TrainingTeachingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(int y) {
        this.activity.setImmersive(y < ScreenMetrics.INSTANCE.getActionBarHeight() * 3);
    }

}
