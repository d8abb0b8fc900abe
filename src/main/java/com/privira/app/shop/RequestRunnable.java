package com.privira.app.shop;

/**
 * Runs a handler with only the request payload, not the whole RequestData.
 */
final class RequestRunnable
        implements Runnable {
    final JSWebViewClientBase outer;
    final JSHandler handler;
    final RequestData data;
    final JSCallback callback;

    RequestRunnable(JSWebViewClientBase outer1, JSHandler handler1, RequestData data1, JSCallback callback1) {
        this.outer = outer1;
        this.handler = handler1;
        this.data = data1;
        this.callback = callback1;
    }

    @Override
    public void run() {
        handler.request(data.requestData, callback);
    }
}
