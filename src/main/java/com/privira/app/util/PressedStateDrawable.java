/*
 * Wraps one drawable in a single-layer LayerDrawable whose look follows the view state. It applies
 * a lighting filter when enabled and pressed, reduced alpha when disabled, and full opacity
 * otherwise. ViewBackgroundTint installs it as a view background.
 */
package com.privira.app.util;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Tint target drawable #FFEEEEEE when pressed
 */
public final class PressedStateDrawable extends LayerDrawable {

    /**
     * LightingColorFilter multiplies each colour channel by this colour and then adds 1.
     */
    protected ColorFilter pressedFilter = new LightingColorFilter(Color.parseColor("#FFEEEEEE"), 1);
    /**
     * Alpha, out of 255, applied while the view is disabled.
     */
    protected int disabledAlpha = 175;


    public PressedStateDrawable(Drawable drawable) {
        super(new Drawable[]{drawable});
    }

    @Override
    protected boolean onStateChange(int[] states) {

        boolean enabled = false;
        boolean pressed = false;

        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }

        // Mutates first so the filter and alpha changes don't reach other drawables sharing the
        // same constant state.
        mutate();
        // The pressed branch leaves alpha as the previous state set it.
        if (enabled && pressed) {
            setColorFilter(pressedFilter);
        } else if (!enabled) {
            setColorFilter(null);
            setAlpha(disabledAlpha);
        } else {
            setColorFilter(null);
            setAlpha(255);
        }
        invalidateSelf();

        return super.onStateChange(states);
    }

    /**
     * Returning true is what makes views deliver state changes to onStateChange.
     */
    @Override
    public boolean isStateful() {
        return true;
    }
}
