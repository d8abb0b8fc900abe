/*
 * Base RoboSpice request for sharing that holds a Context supplied by the caller and turns off
 * automatic retries.
 */
package com.privira.app.service.share.core;

import android.content.Context;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

public abstract class ShareSpiceRequest<T> extends SpiceRequest<T> {
    public Context context;

    public ShareSpiceRequest(Class<T> clazz) {
        super(clazz);
        // A retry count of zero means RoboSpice reports a failed share at once instead of running
        // it again.
        setRetryPolicy(new DefaultRetryPolicy(0, 0L, 0.0F));
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
