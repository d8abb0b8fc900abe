package com.privira.app.util;

/**
 * Request listener that ignores both the failure and the success callbacks.
 */
public final class EmptyRequestListener<T> implements com.octo.android.robospice.request.listener.RequestListener<T> {

    @Override
    public final void a(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {

    }

    @Override
    public final void a(T t) {

    }
}
