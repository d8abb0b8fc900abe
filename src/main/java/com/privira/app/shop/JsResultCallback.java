/*
 * Adapts the raw result of WebView.evaluateJavascript to a StringCallback. That result arrives
 * JSON-encoded, so a string value is wrapped in quotes with backslash escapes; this strips both,
 * and other results such as numbers pass through as they are.
 */
package com.privira.app.shop;

import android.webkit.ValueCallback;

final class JsResultCallback
        implements ValueCallback {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final JSWebViewClientBase outer;
    final StringCallback callback;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    JsResultCallback(JSWebViewClientBase outer, StringCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    // ------------------------------------------------------------------------
    // ValueCallback methods
    // ------------------------------------------------------------------------
    @Override
    public void onReceiveValue(Object value) {
        String arg = (String) value;
        if (callback != null) {
            // For example, the raw text "a\"b" (with quotes) becomes a"b, and because every
            // backslash is dropped, "a\\b" becomes ab; a null value reaches the callback as null.
            if (arg != null && arg.startsWith("\"") && arg.endsWith("\"")) {
                // 前后去引号
                arg = arg.substring(1, arg.length() - 1);
                // 去转义符号
                arg = arg.replaceAll("\\\\", "");
            }
            callback.onValue(arg);
        }
    }
}
