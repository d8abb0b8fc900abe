/*
 * Animates a view's layout height linearly between two pixel values, writing the interpolated
 * height into its layout params on each frame.
 */
package com.privira.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
    final View v;
    final int startHeight;
    final int targetHeight;

    public HeightAnimation(View v, int startHeight, int targetHeight) {
        super();
        this.v = v;
        this.startHeight = startHeight;
        this.targetHeight = targetHeight;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // For example, from 100 to 300 at interpolated time 0.25: 100 + 200 × 0.25 = 150. The int
        // cast drops any fraction.
        lp.height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        v.setLayoutParams(lp);
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
