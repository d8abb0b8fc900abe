/*
 * Base class for share SDK action listeners that turns each platform outcome into a ShareListener
 * call. Errors and cancels go through notifyError and success through notifySuccess. Each wraps
 * the outcome in a runnable posted to a Handler on the main looper, so the listener runs on the
 * main thread instead of the thread the SDK calls back on.
 */
package com.privira.app.service.share;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.privira.app.service.share.core.ShareCancelledException;
import com.privira.app.service.share.core.ShareListener;

public abstract class ShareCallback<T> implements PlatformActionListener {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    ShareListener<T> listener;
    private Handler handler;

    public ShareCallback(ShareListener<T> listener) {
        this(listener, mainHandler);
    }

    private ShareCallback(ShareListener<T> listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        notifyError(throwable);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancellation is reported as an error, so receivers tell it apart by the
        // ShareCancelledException type.
        notifyError(new ShareCancelledException());
    }

    public final void notifyError(Throwable throwable) {
        Exception ex;
        // Throwables that are not Exceptions, such as Errors, are wrapped so that the listener's
        // Exception-only onError can carry them.
        if (throwable instanceof Exception) {
            ex = (Exception) throwable;
        } else {
            ex = new Exception(throwable);
        }
        if (handler != null) {
            handler.post(new ShareErrorRunnable(this, ex));
        } else {
            listener.onError(ex);
        }
    }

    public final void notifySuccess(T result) {
        if (handler != null) {
            handler.post(new ShareSuccessRunnable(this, result));
        } else {
            listener.onSuccess(result);
        }
    }
}
