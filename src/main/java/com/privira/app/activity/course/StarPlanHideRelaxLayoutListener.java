/*
 * Waits for the rest panel's slide-out animation to end, then sets the panel to GONE. After the
 * slide it takes no layout space and gets no touches.
 */
package com.privira.app.activity.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The rest panel has slid away: it is hidden.
 */
final class StarPlanHideRelaxLayoutListener extends AnimatorListenerAdapter {

    final StarPlanCoursePlayActivity activity;

    StarPlanHideRelaxLayoutListener(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.relaxLayout.setVisibility(View.GONE);
    }
}
