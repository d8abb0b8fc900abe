package com.privira.app.service.misc;

/**
 * Callback that only cares about success; failures go to the shared error handling, if any.
 */
public abstract class SimpleCallback<T> extends ErrorCallback<T> {

    @Override
    public final void onRequestSuccess(T result) {
        onSuccess(result);
    }

    public abstract void onSuccess(T result);
}
