/*
 * Replaces a view's background with a PressedStateDrawable wrapping the current one, so it dims
 * when disabled and tints when pressed. A view with no background gets an empty ColorDrawable to
 * wrap.
 */
package com.privira.app.util;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class ViewBackgroundTint {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void applyPressedBackground(View view) {
        final Drawable background = view.getBackground();
        final PressedStateDrawable stateDrawable = new PressedStateDrawable
                (background != null ? background : new ColorDrawable());
        // setBackground exists only from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(stateDrawable);
        } else {
            view.setBackgroundDrawable(stateDrawable);
        }
    }
}
