/*
 * Acts only on the end callback, so the list stays shown for the whole slide and disappears after
 * its last frame.
 */
package com.privira.app.activity;

import android.view.View;
import android.view.animation.Animation;

import com.privira.app.util.SlideAnimations;

/**
 * Hides the album folder list once its slide-out has finished.
 */
final class HideListAnimationListener implements Animation.AnimationListener {

    final View listView;

    HideListAnimationListener(SlideAnimations animations, View listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden list also gives up its layout space.
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
