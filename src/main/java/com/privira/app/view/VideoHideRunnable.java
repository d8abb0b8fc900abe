/*
 * Closes the web view's custom video view through its chrome client, and does nothing when no
 * client is set.
 */
package com.privira.app.view;

final class VideoHideRunnable implements Runnable {
    final VideoWebViewBridge bridge;

    VideoHideRunnable(VideoWebViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (bridge.webView.videoChromeClient != null) {
            bridge.webView.videoChromeClient.onHideCustomView();
        }
    }
}
