/*
 * Bridges ShareSDK's PlatformActionListener to an OpenPlatformRequestListener. Errors and cancels
 * become onRequestFailure calls, with a cancel mapped to CancelledByUserException. onComplete is
 * left abstract, so each subclass decides what success result to fire. Both fire methods deliver
 * through a Handler, by default the main looper's, so the target runs on that thread rather than
 * on the SDK's callback thread.
 */
package com.privira.app.share;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.privira.app.share.base.CancelledByUserException;
import com.privira.app.share.base.OpenPlatformRequestListener;

import java.util.HashMap;

public abstract class ShareSDKEventAdapter<T> implements PlatformActionListener {

    /**
     * Shared by every adapter built with the one-argument constructor.
     */
    private static final Handler DEFAULT_HANDLER = new Handler(Looper.getMainLooper());

    private Handler mHandler;
    private OpenPlatformRequestListener<T> mTarget;

    public ShareSDKEventAdapter(OpenPlatformRequestListener<T> upstream) {
        this(upstream, DEFAULT_HANDLER);
    }

    public ShareSDKEventAdapter(OpenPlatformRequestListener<T> upstream, Handler handler) {
        mTarget = upstream;
        mHandler = handler;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        fireActionFailure(throwable);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        fireActionFailure(new CancelledByUserException());
    }

    public void fireActionFailure(final Throwable throwable) {
        // Throwables that are not Exceptions, such as Errors, are wrapped with the original as
        // cause, since the listener accepts only Exception.
        final Exception e = throwable instanceof Exception ? (Exception)throwable : new Exception(throwable);
        // A null handler makes delivery synchronous on whatever thread ShareSDK used for the
        // callback.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTarget.onRequestFailure(e);
                }
            });
        } else {
            mTarget.onRequestFailure(e);
        }
    }

    public void fireActionSuccess(final T resource) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTarget.onRequestSuccess(resource);
                }
            });
        } else {
            mTarget.onRequestSuccess(resource);
        }
    }

    @Override
    public abstract void onComplete(Platform platform, int action, HashMap<String, Object> data);
}
