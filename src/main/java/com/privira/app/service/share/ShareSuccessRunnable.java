/*
 * Carries a result to the main thread: ShareCallback.notifySuccess posts it, and running it passes
 * the result to the callback's listener.
 */
package com.privira.app.service.share;

final class ShareSuccessRunnable implements Runnable {
    final ShareCallback callback;
    final Object result;

    ShareSuccessRunnable(ShareCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.listener.onSuccess(result);
    }
}
