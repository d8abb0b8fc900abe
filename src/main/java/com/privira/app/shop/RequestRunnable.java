/*
 * Runs one handler with a request's payload and callback so the call can be posted elsewhere;
 * data.requestData is read at run time.
 */
package com.privira.app.shop;

final class RequestRunnable
        implements Runnable {
    final JSWebViewClientBase outer;
    final JSHandler handler;
    final RequestData data;
    final JSCallback callback;

    RequestRunnable(JSWebViewClientBase outer, JSHandler handler, RequestData data, JSCallback callback) {
        this.outer = outer;
        this.handler = handler;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        handler.request(data.requestData, callback);
    }
}
