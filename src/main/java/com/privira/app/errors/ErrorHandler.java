package com.privira.app.errors;

import android.util.SparseArray;

import java.io.IOException;

public class ErrorHandler {
     private SparseArray<StatusHandler> statusHandlers;
     StatusHandler statusHandler;
     IoErrorHandler ioErrorHandler;
     RuntimeErrorHandler genericErrorHandler;
     public ErrorFallback fallback;

    /**
     * Dispatch order: a handler registered for the exact status wins and its result is returned
     * directly; otherwise the catch-all status handler, then IO, then generic. An empty slot hands
     * the error to the fallback; false is returned when that is null too.
     */
    public final boolean handle(Throwable error) {
        boolean handledStatus;

        if (error instanceof retrofit2.adapter.rxjava.HttpException) {
            retrofit2.adapter.rxjava.HttpException ex = (retrofit2.adapter.rxjava.HttpException) error;
            int status = ex.code();
            if (statusHandlers != null) {
                StatusHandler statusHandler = statusHandlers.get(status);
                if (statusHandler != null) {
                    return statusHandler.handleStatus(status, ex);
                }
            }
            StatusHandler handler = statusHandler != null ? statusHandler : (StatusHandler) fallback;
            handledStatus = handler != null && handler.handleStatus(status, ex);
        } else if (error instanceof IOException) {
            IoErrorHandler handler = ioErrorHandler != null ? ioErrorHandler : (IoErrorHandler) fallback;
            handledStatus = handler != null && handler.handleIoError();
        } else {
            RuntimeErrorHandler handler = genericErrorHandler != null ? genericErrorHandler : (RuntimeErrorHandler) fallback;
            handledStatus = handler != null && handler.handleGeneric();
        }

        return handledStatus;
    }

    /**
     * Registering the same status code again replaces the earlier handler.
     */
    public final ErrorHandler setStatusHandler(int statusCode, StatusHandler handler) {
        if (statusHandlers == null) {
            statusHandlers = new SparseArray<>();
        }
        statusHandlers.put(statusCode, handler);
        return this;
    }
}
