/*
 * Sorts each failed request into one callback: the thrown exception is checked for a missing
 * network first, then its cause is checked for a RetrofitCallException and its kind and status,
 * and anything left goes to onUnknownError. Subclasses override only the cases they handle.
 */
package com.privira.app.service.misc;

import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.net.HttpURLConnection;

/**
 * Request listener that sorts a failure into the app's error kinds: no network, 400, 401/403,
 * 404, 409, 5xx and anything else. Every callback does nothing unless overridden.
 */
public abstract class ApiListener<T> implements RequestListener<T> {

    @Override
    public void onRequestSuccess(T result) {
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // The cause is read once; it is used both for the Retrofit check and as the fallback
        // argument.
        Throwable cause = spiceException.getCause();
        // The missing-network case is tested on the exception itself, not on its cause.
        if (spiceException instanceof NoNetworkException) {
            onNetworkError();
        } else if (cause instanceof RetrofitCallException) {
            RetrofitCallException exception = (RetrofitCallException) cause;
            if (exception.kind == ErrorKind.NETWORK) {
                onNetworkError();
            } else if (exception.kind == ErrorKind.HTTP && exception.response != null) {
                int status = exception.response.code();
                if (status == HttpURLConnection.HTTP_BAD_REQUEST) {
                    onBadRequestError();
                } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                    onForbiddenError();
                } else if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                    onNotFoundError();
                } else if (status == HttpURLConnection.HTTP_CONFLICT) {
                    onConflictError();
                } else if (status >= 500) {
                    onServerError();
                } else {
                    onUnknownError(exception);
                }
            } else {
                onUnknownError(exception);
            }
        } else {
            // Passes the cause when there is one, else the exception itself.
            onUnknownError(cause != null ? cause : spiceException);
        }
    }

    protected void onUnknownError(Throwable throwable) {
    }

    protected void onNetworkError() {
    }

    protected void onBadRequestError() {
    }

    protected void onForbiddenError() {
    }

    protected void onNotFoundError() {
    }

    protected void onConflictError() {
    }

    protected void onServerError() {
    }
}
