/*
 * Animator listener that hides the reveal view's circle when the animation ends and forwards each
 * of the four callbacks to an optional delegate.
 */
package com.privira.app.view;

import android.animation.Animator;
import android.view.View;

public final class RevealAnimatorListener implements Animator.AnimatorListener {

    final CircularRevealView view;

    final Animator.AnimatorListener listener;

    /**
     * Create a new {@link Animator.AnimatorListener}
     *
     * @param view     The view being listened to
     * @param listener An optional listener to proxy through to
     */
    public RevealAnimatorListener(CircularRevealView view, Animator.AnimatorListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator a) {
        // The delegate may be null, so each callback checks it before forwarding.
        if (listener != null) {
            listener.onAnimationStart(a);
        }
    }

    @Override
    public final void onAnimationEnd(Animator a) {
        // The circle is hidden before the delegate is told, so the delegate's onAnimationEnd
        // already sees it invisible.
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
