package com.privira.app.activity.course;

import android.view.View;

/**
 * Runs shortly after the video is prepared: the loading spinner goes and the seek bar gets the
 * video's length.
 */
final class StarPlanHideVideoRunnable implements Runnable {

    final StarPlanCoursePlayActivity activity;

    StarPlanHideVideoRunnable(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loading_progress_bar.setVisibility(View.GONE);
        activity.seekBar.setMax(activity.mVideoView.getDuration());
    }
}
