package com.privira.app.service.misc;

/**
 * Receives the failures of kind NETWORK that ErrorHandlingRequestListener dispatches.
 */
public interface NetworkErrorListener {

    void onNetworkError(RetrofitCallException exception);
}
