/*
 * Shrinks the header back to its resting height over 300 ms after a zoom is released, by posting
 * itself to the view again until the time has run out. It only runs when zoomView is set, and then
 * headerContainer must be set too. The height on each step is headerHeight times a scale that goes
 * from initialScale down to 1, following the view's scrollInterpolator.
 */
package com.privira.app.view.pulltozoomrecyclerview;

import android.view.ViewGroup;

/**
 * 放大结束后，zoomView恢复原装的动画
 */
final class ZoomBackAnimator implements Runnable {
    protected boolean finished;
    protected long startTime;
    protected long duration;
    protected float initialScale;

    final PullZoomRecyclerView recyclerView;

    ZoomBackAnimator(PullZoomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.finished = true;
    }

    public final void stop() {
        this.finished = true;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    @Override
    public final void run() {
        // Example: a header stretched from 200 to 300 gives initialScale 1.5; halfway in time,
        // with an interpolation of 0.75, the height is 200 × (1.5 − 0.5 × 0.75) = 225.
        if (recyclerView.zoomView != null && !this.finished && this.initialScale > 1.0f) {
            float progress = (float) (System.currentTimeMillis() - this.startTime) / this.duration;
            ViewGroup.LayoutParams headerParams = recyclerView.headerContainer.getLayoutParams();
            // Past the full duration, the height snaps to exactly headerHeight, so rounding in the
            // last step leaves no pixels over.
            if (progress > 1.0f) {
                headerParams.height = recyclerView.headerHeight;
                recyclerView.headerContainer.setLayoutParams(headerParams);
                this.finished = true;
            } else {
                float f = this.initialScale - (this.initialScale - 1.0f) * recyclerView.scrollInterpolator.getInterpolation(progress);
                headerParams.height = (int) ((float) recyclerView.headerHeight * f);
                recyclerView.headerContainer.setLayoutParams(headerParams);
                recyclerView.post(this);
            }
        }
    }

    public final void start() {
        if (recyclerView.zoomView != null) {
            this.startTime = System.currentTimeMillis();
            this.duration = 300L;
            // The scale is the header's current height divided by its resting height, so a header
            // that was never stretched gives 1 and run does nothing.
            this.initialScale = (float) recyclerView.headerContainer.getHeight() / recyclerView.headerHeight;
            this.finished = false;
            recyclerView.post(this);
        }
    }
}
