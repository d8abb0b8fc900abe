package com.privira.app.share.base;

import android.content.Context;

/**
 * One share target, taking share data of type PARAM.
 */
public interface SharePlatform<PARAM> {

    /**
     * Send the given object (to share) to the specific platform.
     * @param context the context
     * @param object the object to share
     * @param listener the listener to callback asynchronously
     */
    void send(Context context, PARAM object, OpenPlatformRequestListener<Object> listener);
}
