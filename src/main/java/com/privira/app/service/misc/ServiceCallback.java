package com.privira.app.service.misc;

/**
 * Handles one HTTP status registered on an {@link ErrorCallback}; returns true when the error
 * needs no further handling.
 */
public interface ServiceCallback {

    boolean handle();
}
