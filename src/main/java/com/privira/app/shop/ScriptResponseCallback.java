/*
 * JSCallback given to a handler for one request. The response it receives is packed with that
 * request's key into a fresh RequestData and passed to outer.sendResponse.
 */
package com.privira.app.shop;

final class ScriptResponseCallback
        implements JSCallback {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final JSWebViewClientBase outer;
    final String key;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    ScriptResponseCallback(JSWebViewClientBase outer, String key) {
        this.outer = outer;
        this.key = key;
    }

    // ------------------------------------------------------------------------
    // JSCallback methods
    // ------------------------------------------------------------------------
    @Override
    public void onResponse(Object response) {
        // A new RequestData is built for each reply, so only requestKey and response are set, and
        // method, callbackName and requestData stay null.
        final RequestData requestData = new RequestData(outer);
        requestData.requestKey = key;
        requestData.response = response;
        outer.sendResponse(requestData);
    }
}
