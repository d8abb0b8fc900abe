package com.privira.app.activity.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The step panel has slid away: it is hidden and the menu comes back.
 */
final class StarPlanHideBeginnerListener extends AnimatorListenerAdapter {

    final StarPlanCoursePlayActivity activity;

    StarPlanHideBeginnerListener(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.beginnerModeLayout.setVisibility(View.GONE);
        activity.starPlanMenu.setVisibility(View.VISIBLE);
    }
}
