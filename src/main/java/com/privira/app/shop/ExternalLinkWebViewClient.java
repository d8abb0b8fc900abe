/*
 * WebViewClient for the detached window WebView made in FTJBChromeClient.onCreateWindow. Each url
 * that window tries to load is first offered to the fragment's handleUrl, and any url it declines
 * opens in BrowserActivity.
 */
package com.privira.app.shop;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privira.app.activity.BrowserActivity;

final class ExternalLinkWebViewClient extends WebViewClient {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final FTJBChromeClient chromeClient;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    ExternalLinkWebViewClient(FTJBChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    // ------------------------------------------------------------------------
    // WebViewClient methods
    // ------------------------------------------------------------------------
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // handleUrl returning false means the fragment did not consume the url, so it is sent to
        // BrowserActivity as a new screen.
        if (!chromeClient.fragment.handleUrl(url)) {
            chromeClient.fragment
                    .startActivity(BrowserActivity.newIntent(chromeClient.fragment.getActivity(), url));
        }
        // Returning true in every case stops the window WebView from loading any url itself; it
        // only routes urls.
        return true;
    }
}
