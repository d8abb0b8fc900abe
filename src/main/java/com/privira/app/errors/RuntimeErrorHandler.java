/*
 * Handles errors that are neither HTTP status errors nor IO failures.
 */
package com.privira.app.errors;

public interface RuntimeErrorHandler {
     boolean handleGeneric();
}
