/*
 * Keeps a footer behavior's hiding flag in step with its hide animation by clearing it on end or
 * cancel, and restarts a cancelled hide through the behavior unless hidden is set.
 */
package com.privira.app.view.misc;

import android.animation.Animator;
import android.view.View;

final class FooterHideAnimatorListener implements Animator.AnimatorListener {

    final QuickReturnFooterBehavior behavior;

    final View view;

    FooterHideAnimatorListener(QuickReturnFooterBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        behavior.hiding = false;
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        behavior.hiding = false;
        if (!behavior.hidden) {
            behavior.hide(view);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
