/*
 * Marker type; ErrorHandler casts its fallback to whichever handler interface the error needs.
 */
package com.privira.app.errors;

public interface ErrorFallback {
}
