/*
 * Callback through which share code reports a typed result or an exception.
 */
package com.privira.app.service.share.core;

public interface ShareListener<T> {
    void onSuccess(T result);

    void onError(Exception error);
}
