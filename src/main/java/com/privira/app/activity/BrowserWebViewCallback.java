/*
 * Web view callback for the browser screen: it answers false for every URL override query and,
 * whenever history changes, shows the close button only when an earlier page differs from the
 * current one.
 */
package com.privira.app.activity;

import android.view.View;
import android.webkit.WebBackForwardList;

import com.privira.app.shop.FTJBWebViewFragment;
import com.privira.app.shop.WebViewCallback;

final class BrowserWebViewCallback implements WebViewCallback {

    BrowserWebViewCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    final BrowserActivity activity;

    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onHistoryUpdated() {
        FTJBWebViewFragment fragment = activity.webViewFragment;
        // only an earlier history entry with a different URL counts as a page to go back to
        boolean hasPreviousPage = false;
        // With no web view yet, hasPreviousPage stays false and the button is hidden.
        if (fragment.webView != null) {
            WebBackForwardList list = fragment.webView.copyBackForwardList();
            int currentIndex = list.getCurrentIndex();
            if (currentIndex > 0) {
                String currentUrl = list.getItemAtIndex(currentIndex).getUrl();
                // Walks back from the entry before the current one; history [A, B, B] at index 2
                // finds A at index 0, so the button shows, while [B, B] keeps it hidden.
                for (int index = currentIndex - 1; index >= 0; index--) {
                    if (!list.getItemAtIndex(index).getUrl().equals(currentUrl)) {
                        hasPreviousPage = true;
                        break;
                    }
                }
            }
        }
        if (hasPreviousPage) {
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.closeButton.setVisibility(View.GONE);
        }
    }
}
