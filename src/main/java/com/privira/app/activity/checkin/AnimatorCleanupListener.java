/*
 * Keeps the activity's animators collection pruned: when an animation ends or is cancelled, this
 * listener removes itself from that collection, each time after the adapter's own default callback
 * has run.
 */
package com.privira.app.activity.checkin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorCleanupListener extends AnimatorListenerAdapter {

    final MediaHandleActivity activity;

    AnimatorCleanupListener(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        activity.animators.remove(this);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animators.remove(this);
    }

}
