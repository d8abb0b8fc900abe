/*
 * RoboSpice request listener that ignores both success and failure, for requests whose outcome is
 * not needed.
 */
package com.privira.app.util;

public final class EmptyRequestListener<T> implements com.octo.android.robospice.request.listener.RequestListener<T> {

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {

    }

    @Override
    public final void onRequestSuccess(T t) {

    }
}
