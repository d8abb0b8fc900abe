/*
 * Unchecked error raised when a platform id resolves to no platform.
 */
package com.privira.app.share.base;

public class InvalidPlatformException extends RuntimeException {

    public InvalidPlatformException(String platformId) {
        super("Cannot find `" + platformId + "` in platform registry.");
    }
}
