/*
 * Sets the set-complete label's visibility when its animation ends: INVISIBLE when built with hide
 * true, VISIBLE otherwise. INVISIBLE keeps the label's layout space while it is hidden.
 */
package com.privira.app.activity.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AutoVisibilityAnimListener extends AnimatorListenerAdapter {
    AutoVisibilityAnimListener(CoursePlayAutoActivity activity, boolean hide) {
        super();
        this.activity = activity;
        this.hide = hide;
    }

    final boolean hide;
    final CoursePlayAutoActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (hide)
            activity.setCompleteText.setVisibility(View.INVISIBLE);
        else
            activity.setCompleteText.setVisibility(View.VISIBLE);
    }
}
