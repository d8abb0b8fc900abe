/*
 * Runnable that loads ShopUrls.paySuccessUrl, with the stored script string appended, into the
 * fragment's WebView whenever it is run.
 */
package com.privira.app.shop;

final class DelayedLoadRunnable
        implements Runnable {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final FTJBWebViewFragment fragment;
    final String script;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    DelayedLoadRunnable(FTJBWebViewFragment fragment, String script) {
        this.fragment = fragment;
        this.script = script;
    }

    // ------------------------------------------------------------------------
    // Runnable methods
    // ------------------------------------------------------------------------
    @Override
    public void run() {
        // This is plain string concatenation, so a null script appends the text "null"; WebView
        // calls must run on the WebView's UI thread.
        fragment.webView.loadUrl(ShopUrls.paySuccessUrl + script);
    }
}
