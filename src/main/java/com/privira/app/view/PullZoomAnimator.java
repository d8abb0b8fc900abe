/*
 * Spring-back animation for a PullZoomScrollView header. start records the header's current height
 * ratio and posts this runnable, and each run shrinks the header container toward its rest height
 * over 300 ms, reposting itself until done.
 */
package com.privira.app.view;

import android.view.ViewGroup;

final class PullZoomAnimator implements Runnable {

    final PullZoomScrollView owner;

    protected long startTime;
    protected long duration;
    protected boolean finished;

    protected float startScale;

    PullZoomAnimator(PullZoomScrollView owner) {
        this.owner = owner;
        finished = true;
    }

    /**
     * Stopping only marks the animation finished, so a run that is already posted exits without
     * resizing or reposting.
     */
    public final void stop() {
        this.finished = true;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    @Override
    public void run() {
        if (owner.zoomView == null) {
            return;
        }
        if (!finished) {
            // Only an enlarged header is animated; at a start scale of 1 or less nothing is
            // resized.
            if (startScale > 1.0f) {
                float rate = (float) (System.currentTimeMillis() - startTime) / duration;
                ViewGroup.LayoutParams lp = owner.headerContainer.getLayoutParams();
                if (rate > 1.0f) {
                    lp.height = owner.headerHeight;
                    owner.headerContainer.setLayoutParams(lp);
                    finished = true;
                    return;
                } else {
                    // Height eases from startScale down to 1 times headerHeight. For example,
                    // startScale 1.5, headerHeight 200 and an interpolated 0.5 give 1.25, so 250
                    // px.
                    float value = startScale - ((startScale - 1.0f) * owner.interpolator.getInterpolation(rate));
                    lp.height = (int) (value * owner.headerHeight);
                    owner.headerContainer.setLayoutParams(lp);
                    owner.post(this);
                }
            }
        }
    }

    public final void start() {
        if (owner.zoomView == null) {
            return;
        }
        startTime = System.currentTimeMillis();
        duration = 300;
        startScale = (float) owner.headerContainer.getHeight() / owner.headerHeight;
        finished = false;
        owner.post(this);
    }

}
