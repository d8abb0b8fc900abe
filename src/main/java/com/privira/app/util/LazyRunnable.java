/*
 * Debounces a subclass's run() on one Handler shared by all instances. post() drops any pending
 * run of this instance and schedules it again after mDelayMillis, so repeated posts run it once,
 * after the last one. cancel(long) schedules the removal for later instead of doing it at once.
 */
package com.privira.app.util;

import android.os.Handler;

public abstract class LazyRunnable implements Runnable {

    private static Handler mHandler;
    /**
     * new Handler() binds to the calling thread's Looper, so the first call must come from a
     * Looper thread, and every later run executes on that thread.
     */
    private static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    private long mDelayMillis;

    public LazyRunnable(long delayMillis) {
        mDelayMillis = delayMillis;
    }

    public LazyRunnable() {
        this(0);
    }

    public void post() {
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, mDelayMillis);
    }

    public void cancel() {
        cancelImmediate();
    }

    public void cancelImmediate() {
        getHandler().removeCallbacks(mCancel);
        getHandler().removeCallbacks(this);
    }

    public void cancel(long delayMillis) {
        getHandler().removeCallbacks(mCancel);
        getHandler().postDelayed(mCancel, delayMillis);
    }

    public void setDelayMillis(long delayMillis) {
        mDelayMillis = delayMillis;
    }

    public long getDelayMillis() {
        return mDelayMillis;
    }

    private final Runnable mCancel = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

}
