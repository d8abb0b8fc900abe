/*
 * Shared singleton whose every handler returns true and shows nothing, so as an ErrorHandler
 * fallback it marks each error as handled silently.
 */
package com.privira.app.errors;

public final class ErrorMessages implements StatusHandler, IoErrorHandler, ErrorFallback, RuntimeErrorHandler {
    private static ErrorMessages instance = new ErrorMessages();

    public static ErrorMessages getInstance() {
        return instance;
    }

    @Override
    public final boolean handleStatus(int status, retrofit2.adapter.rxjava.HttpException exception) {
        return true;
    }

    @Override
    public final boolean handleIoError() {
        return true;
    }

    @Override
    public final boolean handleGeneric() {
        return true;
    }
}
