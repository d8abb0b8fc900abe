/*
 * Object exposed to page JavaScript that routes script results back to Java. Callbacks are stored
 * under a key, and when the page calls onResultForScript with that key, the matching
 * StringCallback receives the value.
 */
package com.privira.app.shop;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

final class JsResultBridge {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final JSWebViewClientBase outer;

    /**
     * Entries are looked up and removed only by onResultForScript.
     */
    Map<String, StringCallback> callbacks;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    JsResultBridge(JSWebViewClientBase outer) {
        this.outer = outer;
        callbacks = new HashMap<>();
    }

    // ------------------------------------------------------------------------
    // @JavascriptInterface methods
    // ------------------------------------------------------------------------
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void onResultForScript(String key, String value) {
        // @JavascriptInterface methods run on a WebView background thread rather than the main
        // thread, so the callback runs there too.
        Log.i("FTJBWebViewClient", "onResultForScript: " + value);
        // Using remove rather than get makes each key one-shot, so an unknown or already-used key
        // is ignored.
        final StringCallback callback = callbacks.remove(key);
        if (callback != null) {
            callback.onValue(value);
        }
    }
}
