/*
 * Decides which URLs stay in the shop web view. URLs starting with "wvjbscheme" return false and
 * are not overridden; every other URL goes to ShopFragment.loadUrl, which opens it outside the web
 * view, and returns true.
 */
package com.privira.app.shop.ui;

import com.privira.app.shop.WebViewCallback;

final class ShopUrlInterceptor implements WebViewCallback {
    final ShopFragment fragment;

    ShopUrlInterceptor(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override // com.privira.app.shop.WebViewCallback
    public final void onHistoryUpdated() {
    }

    @Override // com.privira.app.shop.WebViewCallback
    public final boolean shouldOverrideUrl(String url) {
        if (url.startsWith("wvjbscheme")) {
            return false;
        }
        this.fragment.loadUrl(url);
        return true;
    }
}
