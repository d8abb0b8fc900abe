/*
 * An animation listener that acts only when the animation ends, then hands its popup to a static
 * BlackListPopup method.
 */
package com.privira.app.view;

import android.view.animation.Animation;

/**
 * Closes the black list menu once it has slid out.
 */
final class BlackListDismissListener implements Animation.AnimationListener {

    final BlackListPopup popup;

    BlackListDismissListener(BlackListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat do nothing; only here, after the slide, is the popup passed on.
        BlackListPopup.dismissPopup(popup);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
