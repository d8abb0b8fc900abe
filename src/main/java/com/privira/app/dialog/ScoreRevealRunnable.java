package com.privira.app.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Runs once the score layout is measured: reveals it from the model's reveal point while it slides
 * up and the background fades in, then sweeps the score, shakes the share button and fades the
 * close button in.
 */
final class ScoreRevealRunnable implements Runnable {

    final BodyRearchActivity activity;

    ScoreRevealRunnable(BodyRearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scoreLayout.setVisibility(View.VISIBLE);
        // starts below the screen, so that it can slide up into place
        activity.scoreLayout.setTranslationY(BodyRearchActivity.getScoreLayoutOffset(activity));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(BodyRearchActivity.createRevealAnimator(activity),
                BodyRearchActivity.createSlideUpAnimator(activity),
                BodyRearchActivity.createBackgroundFadeInAnimator(activity));
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BodyRearchActivity.startScoreAnimation(activity);
                BodyRearchActivity.startShareShakeAnimation(activity);
                BodyRearchActivity.startCloseFadeIn(activity);
            }
        });
        set.start();
    }
}
