package com.privira.app.service.misc;

import android.util.Log;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Request listener whose failures go through {@link #handleFailure}; the base handling only logs
 * them.
 */
public class BaseRequestListener<RESULT> implements RequestListener<RESULT> {

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        handleFailure(spiceException);
    }

    @Override
    public void onRequestSuccess(RESULT result) {
    }

    public void handleFailure(SpiceException spiceException) {
        Log.w("BaseRequestListener", "request failed", spiceException);
    }
}
