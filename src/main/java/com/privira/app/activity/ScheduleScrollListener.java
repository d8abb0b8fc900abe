/*
 * List scroll listener for the schedule screen that completes a pending scroll on the next scroll
 * event; the state-change hook only defers to the base class.
 */
package com.privira.app.activity;

import android.support.v7.widget.RecyclerView;

final class ScheduleScrollListener extends RecyclerView.OnScrollListener {

    final CourseScheduleActivity activity;

    ScheduleScrollListener(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.activity.scrollPending) {
            CourseScheduleActivity.finishPendingScroll(this.activity);
            // After finishPendingScroll the list moves on by half its height, so a list 1200
            // pixels tall scrolls 600 pixels further.
            this.activity.recyclerView.scrollBy(0, this.activity.recyclerView.getHeight() / 2);
        }
    }
}
