package com.privira.app.service.misc;

/**
 * Selects which listener ErrorHandlingRequestListener calls.
 */
public enum ErrorKind {
    /** An {@link java.io.IOException} occurred while communicating to the server. */
    NETWORK,
    /** An HTTP error response was received from the server. */
    HTTP,
    /**
     * No factory in RetrofitCallException produces this kind.
     */
    CONVERSION,
    /** Any other failure. */
    UNEXPECTED
}
