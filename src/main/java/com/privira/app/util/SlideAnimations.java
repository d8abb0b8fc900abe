/*
 * Creates vertical TranslateAnimation objects measured in parent heights, where 1.0 is one full
 * parent height below the view's resting position and -1.0 one above. Each call returns a new
 * animation, and the static methods need no INSTANCE.
 */
package com.privira.app.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public enum SlideAnimations {
    INSTANCE;

    public static TranslateAnimation createSlideUpIn() {
        // Moves from one parent height below up to rest over 500 ms.
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public static TranslateAnimation createSlideDownOut() {
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
        );
        translateAnimation.setDuration(500);
        // fillAfter keeps the view at the end offset, one parent height below, after the animation
        // ends instead of snapping back.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    public static TranslateAnimation createSlideDownIn() {
        // Starts one parent height above and slides down to rest.
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public static TranslateAnimation createSlideUpOut() {
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f
        );
        translateAnimation.setDuration(500);
        // Holds at the end like the slide down, leaving the view one parent height above.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    public static TranslateAnimation createSlideUpInInstant() {
        // No duration is set, so the default of zero applies and the view jumps straight to rest.
        return new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
    }

    public static TranslateAnimation createSlideDownInInstant() {
        // Goes from rest to one parent height below with zero duration and no fillAfter, so the
        // end offset is not kept.
        return new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
        );
    }
}
