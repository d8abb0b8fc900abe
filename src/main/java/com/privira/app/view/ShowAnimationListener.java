package com.privira.app.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Brings the dim layer in once the filter panel has slid down.
 */
final class ShowAnimationListener implements Animation.AnimationListener {

    final BaseFilterPop pop;

    ShowAnimationListener(BaseFilterPop pop) {
        this.pop = pop;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pop.alphaLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
