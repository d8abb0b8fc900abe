/*
 * JS bridge handler that ignores the request data and answers at once with a JSCallbackEntity
 * whose retcode is -404, leaving its other fields at their defaults.
 */
package com.privira.app.shop;

import com.privira.app.shop.entity.JSCallbackEntity;

public final class ErrorReplyHandler implements JSHandler {

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    public ErrorReplyHandler() {
    }

    // ------------------------------------------------------------------------
    // JSHandler methods
    // ------------------------------------------------------------------------
    @Override
    public void request(Object data, JSCallback callback) {
        new StringBuilder("request() called with: data = [").append(data).append("], callback = [").append(callback).append("]");
        JSCallbackEntity<Object> response = new JSCallbackEntity<Object>();
        response.setRetcode(-404);
        // callback must be non-null; it is called synchronously, on the same thread that called
        // request.
        callback.onResponse(response);
    }
}
