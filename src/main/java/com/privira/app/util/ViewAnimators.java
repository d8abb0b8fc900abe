/*
 * Creates unstarted ObjectAnimators that move a view horizontally or vertically, or fade it,
 * between two values; the caller sets duration and listeners and starts them. Property objects are
 * used instead of property names, so no reflective setter lookup is needed.
 */
package com.privira.app.util;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ViewAnimators {

    public static ObjectAnimator translationXAnimator(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
    }

    public static ObjectAnimator translationYAnimator(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
    }

    public static ObjectAnimator alphaAnimator(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
    }
}
