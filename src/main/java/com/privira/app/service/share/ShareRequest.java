/*
 * RoboSpice request that turns the asynchronous share flow into a blocking call on the request
 * thread. It starts the share with a ShareRequestCallback, then waits on this object in one-second
 * steps until the callback stores LOCK or an exception in result, or the request is cancelled, or
 * the wait limit is reached.
 */
package com.privira.app.service.share;

import android.content.Context;
import android.support.annotation.NonNull;

import com.privira.app.service.share.core.ShareExecutor;
import com.privira.app.service.share.core.ShareSpiceRequest;

public final class ShareRequest<T> extends ShareSpiceRequest<Object> {
    public static final Object TAG = "ShareRequest";
    public static final Object LOCK = new Object();
    Object result = null;
    private final ShareExecutor<T> sharer;
    private final T params;
    private int waitCount = 0;
    private Context shareContext;

    public ShareRequest(ShareExecutor<T> sharer, @NonNull T params) {
        super(Object.class);
        this.sharer = sharer;
        this.params = params;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        sharer.execute(shareContext, params, new ShareRequestCallback(this));
        // waitCount is a field, so the limit counts across calls. From zero, 30 waits of 1000 ms
        // give about 30 s, after which LOCK is returned.
        while (!isCancelled() && waitCount++ < 30) {
            synchronized (this) {
                // wait releases the monitor, so notifyWaiter's notifyAll can wake this thread
                // early. result is read only after a wake or a timeout.
                wait(1000);
                if (result == LOCK) return LOCK;
                if (result instanceof Exception) throw (Exception) result;
            }
        }
        return LOCK;
    }

    @Override
    public void setContext(Context context) {
        shareContext = context;
    }

    public void notifyWaiter() {
        synchronized (this) {
            this.notifyAll();
        }
    }
}
