/*
 * Handles an HTTP error by its status code and returns whether it was handled.
 */
package com.privira.app.errors;

public interface StatusHandler {
     boolean handleStatus(int status, retrofit2.adapter.rxjava.HttpException exception);
}
