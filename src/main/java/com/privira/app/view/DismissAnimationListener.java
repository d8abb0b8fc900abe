/*
 * Waits on the filter panel's slide-out animation and passes only its end to
 * BaseFilterPop.dismissPopup; start and repeat events are ignored.
 */
package com.privira.app.view;

import android.view.animation.Animation;

/**
 * Closes the filter window once its panel has slid out.
 */
final class DismissAnimationListener implements Animation.AnimationListener {

    final BaseFilterPop pop;

    DismissAnimationListener(BaseFilterPop pop) {
        this.pop = pop;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismissing at the end, not the start, lets the slide-out play before the window goes.
        BaseFilterPop.dismissPopup(pop);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
