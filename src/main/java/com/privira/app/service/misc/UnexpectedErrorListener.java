package com.privira.app.service.misc;

/**
 * Receives the failures of kind UNEXPECTED that ErrorHandlingRequestListener dispatches.
 */
public interface UnexpectedErrorListener {

    void onUnexpectedError(RetrofitCallException exception);
}
