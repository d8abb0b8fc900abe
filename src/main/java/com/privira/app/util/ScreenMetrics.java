/*
 * Screen measurement helpers held in a single enum instance. The context is not filled lazily, so
 * it must be assigned before any method is called.
 */
package com.privira.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public enum ScreenMetrics {
    INSTANCE;

    public Context context;

    public final int dpToPx(float dp) {
        Resources r = context.getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        float px = dp * r.getDisplayMetrics().density + 0.5f;
        return (int) px;
    }

    public final int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public final int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public final int getStatusBarHeight() {
        // Below KitKat the result is 0; otherwise the platform's own status bar dimension is
        // looked up by name.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                context.getResources().getDimensionPixelSize(context.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android"))
                : 0;
    }

    public final int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    context.getResources().getDisplayMetrics());
        }
        // Falls back to 56 dp when the theme gives no action bar size or it resolves to 0, for
        // example 112 px at density 2.
        if (actionBarHeight == 0) {
            actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }
}
