/*
 * Contract for one JS bridge action: take the request data and reply through the callback.
 */
package com.privira.app.shop;

public interface JSHandler
{

    void request(Object data, com.privira.app.shop.JSCallback callback);
}
