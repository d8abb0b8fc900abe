/*
 * Animator listener that sets its target view to GONE when the animation ends, removing it from
 * layout; start, cancel and repeat do nothing themselves.
 */
package com.privira.app.activity.course;

import android.animation.Animator;
import android.view.View;

final class ViewHideAnimListener implements Animator.AnimatorListener {
    ViewHideAnimListener(CoursePlayAutoActivity activity, View view) {
        this.activity = activity;
        this.targetView = view;
    }

    final View targetView;

    final CoursePlayAutoActivity activity;

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
