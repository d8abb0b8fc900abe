/*
 * Hides the calendar's week header once the animation it listens to finishes. It uses GONE, so the
 * header also gives up its layout space.
 */
package com.privira.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAfterAnimationListener extends AnimatorListenerAdapter {
    final CalendarView calendarView;

    HideAfterAnimationListener(CalendarView view) {
        super();
        this.calendarView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        calendarView.weekHeader.setVisibility(View.GONE);
    }
}
