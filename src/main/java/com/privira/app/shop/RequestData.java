/*
 * Mutable holder for one JS bridge exchange: payload, method and callback names, the key pairing
 * reply to request, and the response.
 */
package com.privira.app.shop;

final class RequestData
{
    final JSWebViewClientBase outer;
    Object requestData;
    String method, callbackName, requestKey;
    Object response;

    RequestData(JSWebViewClientBase webviewclientbase)
    {
        super();
        outer = webviewclientbase;
        requestData = null;
        method = null;
        callbackName = null;
        requestKey = null;
        response = null;
    }

}
