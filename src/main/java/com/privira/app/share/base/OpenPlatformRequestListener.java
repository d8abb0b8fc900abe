/*
 * Callback pair for an asynchronous platform operation's result or failure.
 */
package com.privira.app.share.base;

public interface OpenPlatformRequestListener<T> {

    void onRequestSuccess(T result);

    void onRequestFailure(Exception spiceException);
}
