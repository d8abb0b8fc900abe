package com.privira.app.service.misc;

/**
 * Receives HTTP failures; returns true when handled, false to hand the error on.
 */
public interface HttpErrorListener {

    boolean onHttpError(RetrofitCallException exception);
}
