/*
 * Page lifecycle hooks for the shop WebView fragment. While a page loads, the client shows the
 * fragment's progress view and asks the toolbar handler to show the items kept for that URL. When
 * loading ends, it hides the progress view, copies the page title into the fragment, and clears
 * the menu if no items are stored for the final URL. A URL load goes first to the fragment's
 * custom-URL handling, then to the optional jsBridge, then to the base client. History updates are
 * forwarded to the jsBridge when one is set.
 */
package com.privira.app.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

final class FTJBWebViewClient extends JSWebViewClientBase {

    final FTJBWebViewFragment fragment;

    public FTJBWebViewClient(FTJBWebViewFragment fragment) {
        super(fragment.webView);
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.menuController.toolBarHandler.showItemsForUrl(url);
        if (fragment.jsBridge != null) {
            WebViewCallback callback = fragment.jsBridge;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result from handleCustomUrl consumes the URL, so neither the bridge nor the base
        // client sees it.
        if (!FTJBWebViewFragment.handleCustomUrl(fragment, url)) {
            if (fragment.jsBridge != null) {
                return fragment.jsBridge.shouldOverrideUrl(url) || super.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else {
            return true;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressView.setVisibility(View.GONE);
        FTJBWebViewFragment.updateTitle(fragment, view.getTitle());
        WebMenuHandler menuHandler = fragment.menuController.toolBarHandler;
        if (menuHandler.itemsByUrl.get(url) == null) {
            menuHandler.clearMenuItems();
        }
        if (fragment.jsBridge != null) {
            WebViewCallback callback = fragment.jsBridge;
        }
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        new StringBuilder("doUpdateVisitedHistory() called with: ").append("url = [").append(url)
                .append("], isReload = [").append(isReload).append("]");
        super.doUpdateVisitedHistory(view, url, isReload);
        if (fragment.jsBridge != null) {
            fragment.jsBridge.onHistoryUpdated();
        }
    }
}
