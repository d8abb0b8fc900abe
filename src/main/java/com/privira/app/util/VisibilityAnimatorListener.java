/*
 * Shows a view when an animation starts and hides it with INVISIBLE, keeping its layout space,
 * when the animation ends or is cancelled.
 */
package com.privira.app.util;

import android.animation.Animator;
import android.view.View;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {

    public VisibilityAnimatorListener(View view, Runnable endAction) {
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        // endAction runs from onAnimationEnd; the framework calls that after onAnimationCancel
        // too, so a cancelled animation also runs it.
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    final Runnable endAction;
    final View view;
}
