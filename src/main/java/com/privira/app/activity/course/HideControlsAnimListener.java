/*
 * When the hide animation ends, removes the audio switch, back button and top shadow from layout
 * and clears controlsVisible.
 */
package com.privira.app.activity.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideControlsAnimListener extends AnimatorListenerAdapter {
    HideControlsAnimListener(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.audioSwitchButton.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.topShadowView.setVisibility(View.GONE);
        activity.controlsVisible = false;
        // In portrait orientation, showControls is called right after the controls are hidden.
        if (activity.orientation.portrait) {
            activity.showControls();
        }
    }

}
