package com.privira.app.service.misc;

import android.util.SparseArray;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Request listener whose failures go first to the handlers registered on it for an HTTP status,
 * then to the shared error listener its subclass sets.
 */
public abstract class ErrorCallback<T> implements RequestListener<T> {

    protected ErrorHandlingRequestListener errorListener;

    private SparseArray<ServiceCallback> handlers;

    /**
     * Registering a status twice replaces the earlier handler; returns this for chaining.
     */
    public ErrorCallback<T> addErrorHandler(int status, ServiceCallback handler) {
        if (handlers == null) {
            handlers = new SparseArray<ServiceCallback>();
        }
        handlers.put(status, handler);
        return this;
    }

    @Override
    public void onRequestSuccess(T result) {
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        Throwable cause = spiceException.getCause();
        if (handlers != null && cause instanceof RetrofitCallException
                && ((RetrofitCallException) cause).response != null) {
            ServiceCallback handler = handlers.get(((RetrofitCallException) cause).response.code());
            if (handler != null && handler.handle()) {
                return;
            }
        }
        if (errorListener != null) {
            errorListener.onRequestFailure(spiceException);
        }
    }
}
