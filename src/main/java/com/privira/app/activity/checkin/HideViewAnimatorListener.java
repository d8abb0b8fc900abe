/*
 * Completes a hide animation for one view: on end or on cancel alike, the view becomes GONE, its
 * tag is set to false, and this listener removes itself from the activity's animators collection.
 */
package com.privira.app.activity.checkin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewAnimatorListener extends AnimatorListenerAdapter {

    final MediaHandleActivity activity;

    final View view;

    HideViewAnimatorListener(MediaHandleActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        view.setTag(false);
        activity.animators.remove(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setVisibility(View.GONE);
        view.setTag(false);
        activity.animators.remove(this);
    }

}
