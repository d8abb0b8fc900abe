/*
 * Base for debounced work. Each schedule call removes any pending post of this runnable and posts
 * it again after delayMillis, so only the last of several quick calls runs.
 */
package com.privira.app.util;

import android.os.Handler;

public abstract class DebouncedRunnable implements Runnable {

    private static Handler handler;

    final Runnable cancelRunnable;
    private long delayMillis;

    static Handler getHandler() {
        // The handler is created lazily, on the looper of the first calling thread, and shared by
        // all instances.
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    public DebouncedRunnable(long delayMillis) {
        this.cancelRunnable = new CancelRunnable(this);
        this.delayMillis = delayMillis;
    }

    public final void schedule() {
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, delayMillis);
    }

}
