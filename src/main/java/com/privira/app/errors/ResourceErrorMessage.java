/*
 * Handler for every error kind that shows one fixed message as a toast and reports the error as
 * handled.
 */
package com.privira.app.errors;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.ToastHelper;

public class ResourceErrorMessage implements StatusHandler, IoErrorHandler, ErrorFallback, RuntimeErrorHandler {
    private String message;

    public ResourceErrorMessage(int errorResourceId) {
        // The text is resolved once, at construction, so every call to a handler shows the same
        // message.
        message = FitTimeApplication.getContext().getString(errorResourceId);
    }

    public ResourceErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean handleStatus(int status, retrofit2.adapter.rxjava.HttpException exception) {
        return showMessage();
    }

    @Override
    public final boolean handleIoError() {
        return showMessage();
    }

    @Override
    public final boolean handleGeneric() {
        return showMessage();
    }

    private boolean showMessage() {
        ToastHelper.showToast(FitTimeApplication.getContext(), message);
        // Always returns true, so ErrorHandler.handle reports the error as handled after the
        // toast.
        return true;
    }
}
