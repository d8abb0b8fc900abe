/*
 * Animation listener that swaps in the zoom-size photo once the avatar preview's enter animation
 * ends, so avatarView and zoomInfo must be set on the activity by then.
 */
package com.privira.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.privira.app.util.ImageLoader;

/**
 * After the enter animation, loads the zoom-size photo into avatarView.
 */
final class AvatarPreviewEnterListener extends AnimatorListenerAdapter {

    AvatarPreviewEnterListener(AvatarPreviewActivity activity) {
        this.activity = activity;
    }

    final AvatarPreviewActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // zoomInfo is read when the animation ends, not when this listener is built, so a value
        // set in between is still used.
        ImageLoader.loadImageNoAnimation(activity, activity.avatarView, activity.zoomInfo.getmZoomPhotoUrl(), 3);
    }

}
