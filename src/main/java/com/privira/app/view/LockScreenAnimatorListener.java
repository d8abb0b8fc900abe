/*
 * Tells the countdown listener to unlock when the lock screen animation ends, but only when
 * unlocking is enabled and a listener is set. Start, cancel and repeat events are ignored.
 */
package com.privira.app.view;

import android.animation.Animator;

final class LockScreenAnimatorListener implements Animator.AnimatorListener {

    final LockScreenView view;

    LockScreenAnimatorListener(LockScreenView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {}

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still unlocks
        // when this is enabled.
        if (view.unlockEnabled && view.countdownListener != null) {
            view.countdownListener.onUnlock();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
