package com.privira.app.share.base;

import android.content.Context;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

/**
 * Base RoboSpice request for open-platform calls, carrying a Context that subclasses need.
 */
public abstract class OpenPlatformRequest<T> extends SpiceRequest<T> {

    /**
     * Create the request, specifying which kind of result is
     * expected when processed remotely.
     *
     * @param clazz the request processing result type
     */
    public OpenPlatformRequest(Class<T> clazz) {
        super(clazz);
        // Retry count 0, so a failed or cancelled share is never resent on its own.
        setRetryPolicy(new DefaultRetryPolicy(0, 0, 0));
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    private Context mContext;
}
