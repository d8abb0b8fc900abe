/*
 * Keeps a footer behavior's showing flag in step with its show animation by clearing it on end or
 * cancel, and restarts a cancelled show unless shown is set.
 */
package com.privira.app.view.misc;

import android.animation.Animator;
import android.view.View;

final class FooterShowAnimatorListener implements Animator.AnimatorListener {

    final QuickReturnFooterBehavior behavior;

    final View view;

    FooterShowAnimatorListener(QuickReturnFooterBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The view is made visible at the start so the animation can be seen on a view that the
        // hide listener left INVISIBLE.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        behavior.showing = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        behavior.showing = false;
        if (!behavior.shown) {
            behavior.show(view);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
