/*
 * Swaps the share dialog's button panel and loading view around the reveal animation, driven by
 * the fragment's sharing flag.
 */
package com.privira.app.service.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShareDialogAnimatorListener extends AnimatorListenerAdapter {

    final ShareDialogFragment owner;

    ShareDialogAnimatorListener(ShareDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // When sharing ends, the panel comes back only once the shrinking circle finishes.
        if (!owner.sharing) {
            owner.loading.setVisibility(owner.sharing ? View.VISIBLE : View.GONE);
            owner.panel.setVisibility(owner.sharing ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // When sharing starts, the loading view replaces the panel as soon as the circle begins to
        // grow.
        if (owner.sharing) {
            owner.loading.setVisibility(owner.sharing ? View.VISIBLE : View.GONE);
            owner.panel.setVisibility(owner.sharing ? View.GONE : View.VISIBLE);
        }
    }
}
