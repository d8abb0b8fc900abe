/*
 * Dispatches a failed request to optional listeners chosen by the kind of RetrofitCallException in
 * its cause, and hands it to the inherited failure handling when none consumes it. Callers assign
 * the public listener fields and register per-status handlers with addStatusHandler before
 * failures arrive. For HTTP errors a status handler is asked first and the general HTTP listener
 * second, and each one's boolean return says whether it took the error.
 */
package com.privira.app.service.misc;

import android.util.SparseArray;

import com.octo.android.robospice.persistence.exception.SpiceException;

import retrofit2.Response;

/**
 * Routes a RetrofitCallException to the listener for its kind. Anything unhandled, or any cause of
 * another type, falls through to the base handling.
 */
public class ErrorHandlingRequestListener<RESULT> extends BaseRequestListener<RESULT> {
    private SparseArray<HttpErrorListener> statusHandlers;
    public NetworkErrorListener networkListener;
    public ConversionErrorListener conversionListener;
    public HttpErrorListener httpListener;
    public UnexpectedErrorListener unexpectedListener;

    @Override
    public void handleFailure(SpiceException spiceException) {
        boolean handled = false;
        Throwable exception = spiceException.getCause();
        if (exception instanceof RetrofitCallException) {
            RetrofitCallException ex = (RetrofitCallException) exception;
            switch (ex.kind) {
                case NETWORK:
                    if (networkListener != null) {
                        networkListener.onNetworkError(ex);
                        // For the non-HTTP kinds, a listener that is present always counts as
                        // handled. Only the HTTP listeners decide through their return value.
                        handled = true;
                    }
                    break;
                case CONVERSION:
                    if (conversionListener != null) {
                        conversionListener.onConversionError(ex);
                        handled = true;
                    }
                    break;
                case HTTP:
                    Response response = ex.response;

                    if (response == null) {
                        // Thrown instead of falling back, so it escapes handleFailure entirely.
                        // fromHttp stores the response it was given for this kind.
                        throw new AssertionError("Response object of an HTTP error should not be null");
                    }

                    // A handler registered for the status code goes first, then the general HTTP listener
                    if (statusHandlers != null) {
                        HttpErrorListener statusHandler = statusHandlers.get(response.code());
                        if (statusHandler != null) {
                            handled = statusHandler.onHttpError(ex);
                        }
                    }
                    // Example: a 401 handler returning false leaves handled false, so the general
                    // HTTP listener gets the same exception. If it also returns false, the base
                    // handling runs.
                    if (!handled) {
                        if (httpListener != null) {
                            handled = httpListener.onHttpError(ex);
                        }
                    }
                    break;
                case UNEXPECTED:
                    if (this.unexpectedListener != null) {
                        this.unexpectedListener.onUnexpectedError(ex);
                        handled = true;
                    }
                    break;
            }
            if (handled)
                return;
        }

        super.handleFailure(spiceException);
    }

    public final ErrorHandlingRequestListener<RESULT> addStatusHandler(int status, HttpErrorListener handler) {
        if (statusHandlers == null) {
            statusHandlers = new SparseArray<HttpErrorListener>();
        }
        // The map starts null and is created on the first call. A second registration for the same
        // status replaces the first, and returning this allows chained calls.
        statusHandlers.put(status, handler);
        return this;
    }
}
