package com.privira.app.service.misc;

/**
 * Receives the failures of kind CONVERSION that ErrorHandlingRequestListener dispatches.
 */
public interface ConversionErrorListener {

    void onConversionError(RetrofitCallException exception);
}
