/*
 * Single-method callback through which a JS bridge handler returns its response.
 */
package com.privira.app.shop;

public interface JSCallback
{

    void onResponse(Object response);
}
