package com.privira.app.activity.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the top controls visible as soon as the show animation starts, so they fade in rather than
 * pop in at the end.
 */
final class ShowControlsAnimListener extends AnimatorListenerAdapter {

    ShowControlsAnimListener(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.controlsVisible = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        activity.audioSwitchButton.setVisibility(View.VISIBLE);
        activity.backButton.setVisibility(View.VISIBLE);
        activity.topShadowView.setVisibility(View.VISIBLE);
    }
}
