/*
 * Smooth scroller for a LinearLayoutManager that moves toward a target at 40 ms per inch. It snaps
 * the target item to the start of the list and then shifts the final position by extraOffset
 * pixels.
 */
package com.privira.app.view.misc;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public final class LinearSnapScroller extends LinearSmoothScroller {

    /**
     * Every call reuses this one vector, so each call overwrites the vector returned before.
     */
    private PointF scrollVector;

    private LinearLayoutManager layoutManager;

    public int extraOffset;

    public LinearSnapScroller(Context context, LinearLayoutManager layoutManager) {
        super(context);
        scrollVector = new PointF(0, 0);
        this.layoutManager = layoutManager;
    }

    /**
     * Points towards the target position along the layout's orientation.
     */
    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign matters. A target before the first fully visible item scrolls back. Every
        // other target scrolls forward, including when no item is fully visible and -1 is
        // returned.
        if (targetPosition < layoutManager.findFirstCompletelyVisibleItemPosition()) {
            targetPosition = -1;
        } else {
            targetPosition = 1;
        }
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            scrollVector.set(targetPosition, 0);
            return scrollVector;
        }
        scrollVector.set(0, targetPosition);
        return scrollVector;
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 160 dpi this is 0.25 ms per pixel.
        return 40f / displayMetrics.densityDpi;
    }

    /**
     * Snaps the target item to the start.
     */
    @Override
    protected final int getVerticalSnapPreference() {
        return -1;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
            int snapPreference) {
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd,
                snapPreference) + extraOffset;
    }
}
