/*
 * On click, starts the video player with the course's overview video URL, reaching the fragment
 * and its loaded course through the holder.
 */
package com.privira.app.course.ui;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.VideoPlayerActivity;

final class VideoClickListener implements View.OnClickListener {
    final StarPlanDayFragment.SinglePlanViewHolder holder;

    VideoClickListener(final StarPlanDayFragment.SinglePlanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        StarPlanDayFragment.noop();
        // The course must already be set on the fragment when this runs.
        Intent intent = VideoPlayerActivity.createIntent(this.holder.fragment.getContext(), this.holder.fragment.course.overviewVideoUrl());
        this.holder.fragment.startActivity(intent);
    }
}
