/*
 * Subscriber that turns errors into user messages. onError records the error through
 * ActionSubscriber and then routes it to an ErrorHandler, which by default is a lazily built
 * HttpErrorHandler.
 */
package com.privira.app.errors;

import android.support.annotation.CallSuper;

public abstract class RequestCallback<T> extends ActionSubscriber<T> {
    private ErrorHandler errorHandler;

    public synchronized ErrorHandler getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = new HttpErrorHandler();
        }
        return errorHandler;
    }

    @Override
    @CallSuper
    public void onError(Throwable throwable) {
        // Runs first so onFinish, the dialog dismiss in ContextCallback, happens before the error
        // is handled.
        super.onError(throwable);
        handleError(throwable);
    }

    public void handleError(Throwable t) {
        ErrorHandler errorHandler = getErrorHandler();
        if (errorHandler != null) {
            errorHandler.handle(t);
        }
    }
}
