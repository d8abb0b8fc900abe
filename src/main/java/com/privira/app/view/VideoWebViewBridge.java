/*
 * Object exposed to page JavaScript. Its notifyVideoEnd posts the custom-view close to the main
 * looper, because JavaScript interface calls arrive off the main thread.
 */
package com.privira.app.view;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public final class VideoWebViewBridge {

    final VideoEnabledWebView webView;

    public VideoWebViewBridge(VideoEnabledWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void notifyVideoEnd() {
        new Handler(Looper.getMainLooper()).post(new VideoHideRunnable(this));
    }
}
