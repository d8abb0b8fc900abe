/*
 * Moves guideLayout so that its corner is shifted by half of buttonLayout's size around the point
 * stored in buttonLocation.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

final class ButtonPositionRunnable implements Runnable {

    final DietVideoGuideActivity activity;

    ButtonPositionRunnable(DietVideoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.guideLayout.getLayoutParams();
        // Each margin is the point minus half of buttonLayout's size. An x of 300 with a width of
        // 100 gives a leftMargin of 250. The size is 0 until buttonLayout has been laid out.
        layoutParams.leftMargin = activity.buttonLocation[0] - activity.buttonLayout.getWidth() / 2;
        layoutParams.topMargin = activity.buttonLocation[1] - activity.buttonLayout.getHeight() / 2;
        activity.guideLayout.setLayoutParams(layoutParams);
    }
}
