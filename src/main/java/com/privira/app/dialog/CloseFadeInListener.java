package com.privira.app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The close button answers taps only once it has faded in, after the other animations.
 */
final class CloseFadeInListener extends AnimatorListenerAdapter {

    final BodyRearchActivity activity;

    CloseFadeInListener(BodyRearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.closeButton.setOnClickListener(activity);
    }
}
