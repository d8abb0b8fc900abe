/*
 * Collapses a view by shrinking its layout height from the starting height toward zero on each
 * frame, then sets it GONE on the final frame.
 */
package com.privira.app.view.misc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {

    final int initialHeight;

    CollapseAnimation(View view, int height) {
        this.view = view;
        this.initialHeight = height;
    }

    final View view;

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // With initialHeight 200 at interpolatedTime 0.25, the height becomes 200 - 50 = 150.
            view.getLayoutParams().height = initialHeight
                    - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }
}
