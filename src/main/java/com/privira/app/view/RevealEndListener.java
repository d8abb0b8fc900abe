package com.privira.app.view;

import android.animation.Animator;
import android.view.View;

/**
 * Applies the final color and hides the overlay when the reveal ends, forwarding every event to an
 * optional listener.
 */
public final class RevealEndListener implements Animator.AnimatorListener {

    final CircularRevealView view;

    final Animator.AnimatorListener listener;

    final int color;

    /**
     * Create a new {@link Animator.AnimatorListener}
     *
     * @param view       The view being listened to
     * @param listener   An optional listener to proxy through to
     * @param background The background color set on the view when the animation ends
     */
    public RevealEndListener(CircularRevealView view, Animator.AnimatorListener listener, int background) {
        this.view = view;
        this.listener = listener;
        color = background;
    }

    @Override
    public final void onAnimationStart(Animator a) {
        if (listener != null) {
            listener.onAnimationStart(a);
        }
    }

    @Override
    public final void onAnimationEnd(Animator a) {
        // The background is set before the overlay hides, so no old color shows for a frame.
        view.setBackgroundColor(color);
        view.circleView.setVisibility(View.INVISIBLE);

        if (listener != null) {
            listener.onAnimationEnd(a);
        }
    }

    @Override
    public final void onAnimationCancel(Animator a) {
        if (listener != null) {
            listener.onAnimationCancel(a);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator a) {
        if (listener != null) {
            listener.onAnimationRepeat(a);
        }
    }
}
