/*
 * Carries an error to the main thread: ShareCallback.notifyError posts it, and running it passes
 * the error to the callback's listener.
 */
package com.privira.app.service.share;

final class ShareErrorRunnable implements Runnable {
    final ShareCallback callback;
    final Exception error;

    ShareErrorRunnable(ShareCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.listener.onError(error);
    }
}
