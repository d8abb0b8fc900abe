/*
 * An animation listener that acts only when the animation ends, then hands its popup to a static
 * BottomMenuPopup method.
 */
package com.privira.app.view;

import android.view.animation.Animation;

/**
 * Closes the bottom menu once it has slid out.
 */
final class BottomMenuDismissListener implements Animation.AnimationListener {

    final BottomMenuPopup popup;

    BottomMenuDismissListener(BottomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat do nothing; only here, once the menu has slid out, is the popup passed
        // on.
        BottomMenuPopup.callSuperDismiss(popup);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
