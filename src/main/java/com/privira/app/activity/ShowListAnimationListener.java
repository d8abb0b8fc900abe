/*
 * Acts only on the start callback, so the list is shown from the slide-in's first frame; end and
 * repeat do nothing.
 */
package com.privira.app.activity;

import android.view.View;
import android.view.animation.Animation;

import com.privira.app.util.SlideAnimations;

/**
 * Makes the album folder list visible as its slide-in starts.
 */
final class ShowListAnimationListener implements Animation.AnimationListener {

    final View listView;

    ShowListAnimationListener(SlideAnimations animations, View listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at start rather than end, because a GONE view would not be drawn while the slide
        // runs.
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
