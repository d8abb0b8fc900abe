package com.privira.app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Puts the share button back in place after its shake.
 */
final class ShareShakeListener extends AnimatorListenerAdapter {

    final BodyRearchActivity activity;

    ShareShakeListener(BodyRearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.shareButton.setTranslationX(0);
    }
}
