/*
 * Lets a bridge observe history updates and claim URL loads ahead of the base client.
 */
package com.privira.app.shop;

public interface WebViewCallback {
    void onHistoryUpdated();

    boolean shouldOverrideUrl(String url);
}
