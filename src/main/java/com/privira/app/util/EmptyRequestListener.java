package com.privira.app.util;

/**
 * Request listener that ignores both the failure and the success callbacks.
 */
public final class EmptyRequestListener<T> implements com.octo.android.robospice.e.a.c_2<T> {

    @Override
    public final void a(com.octo.android.robospice.c.a.e spiceException) {

    }

    @Override
    public final void a(T t) {

    }
}
