/*
 * Starts the zoom-in of a ZoomPicassoView on the first frame it is about to draw, when its size is
 * known. It unregisters itself and calls computeZoom on the view. It then animates from the stored
 * start scale and offsets back to natural size and position, passing the view's start listener to
 * that animation. When the view zooms from a circle on Lollipop or later, a circular reveal runs
 * alongside for the same duration.
 */
package com.privira.app.view;

import android.animation.Animator;
import android.os.Build;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

final class ZoomPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ZoomPicassoView view;

    ZoomPreDrawListener(ZoomPicassoView view) {
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first means later frames do not call computeZoom or reach this listener
        // again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ZoomPicassoView.computeZoom(view);
        Animator.AnimatorListener listener = view.startListener;
        // Runs the zoom-in animation only once, from the stored start scale and offset
        if (!view.zoomStarted) {
            view.zoomStarted = true;
            // Pivoting at the top-left corner makes the scale shrink toward that corner, so the
            // translations alone decide where the view starts.
            view.setPivotX(0.0F);
            view.setPivotY(0.0F);
            view.setScaleX(view.startScaleX);
            view.setScaleY(view.startScaleY);
            view.setTranslationX(view.startTranslationX);
            view.setTranslationY(view.startTranslationY);
            view.animate().setDuration(view.zoomDuration).scaleX(1.0F).scaleY(1.0F).translationX(0.0F).translationY(0.0F)
                    .setInterpolator(new DecelerateInterpolator()).setListener(listener).start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.zoomFromCircle) {
                // The reveal is centred on the view and grows from a radius of twice the scaled
                // height to the full height. For example, height 1000 and start scale 0.2 give
                // radii 400 to 1000.
                Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2,
                        view.startScaleY * view.getHeight() * 2.0F, view.getHeight());
                animator.setDuration(view.zoomDuration);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            }
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
