/*
 * Handles network IO failures and returns whether the error counts as handled.
 */
package com.privira.app.errors;

public interface IoErrorHandler {
     boolean handleIoError();
}
