/*
 * Hands out unique view ids, using the platform generator on API 17 and later and an atomic
 * counter before that.
 */
package com.privira.app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIds {
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    @SuppressLint("NewApi")
    public static int nextViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            for(;;) {
                final int rc = idCounter.get();
                int newRc = rc + 1;
                // Keeps ids within 1 to 0x00FFFFFF, the range View.generateViewId also uses, so
                // they stay clear of resource ids and wrap to 1 instead of reaching 0.
                if (newRc > 0x00FFFFFF)
                    newRc = 1;
                // Retries when another thread moved the counter first; the value before the
                // increment is returned, so the first id is 1.
                if (idCounter.compareAndSet(rc, newRc))
                    return rc;
            }
        } else {
            return View.generateViewId();
        }
    }
}
