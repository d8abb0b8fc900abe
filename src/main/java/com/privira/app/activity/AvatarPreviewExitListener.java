/*
 * Runs the avatar preview's back handling only after its exit animation ends, so the screen closes
 * once the transition has finished playing.
 */
package com.privira.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AvatarPreviewExitListener extends AnimatorListenerAdapter {

    AvatarPreviewExitListener(AvatarPreviewActivity activity) {
        this.activity = activity;
    }

    final AvatarPreviewActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AvatarPreviewActivity.callSuperOnBackPressed(activity);
    }

}
