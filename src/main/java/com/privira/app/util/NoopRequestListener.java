/*
 * Ignores both the success result and the failure of a RoboSpice request, for callers that need no
 * callback.
 */
package com.privira.app.util;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class NoopRequestListener<T> implements RequestListener<T> {
    @Override
    public void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public void onRequestSuccess(T t) {
    }
}
