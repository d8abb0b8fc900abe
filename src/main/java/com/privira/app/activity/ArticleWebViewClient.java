/*
 * Web view client for the article page. It hands any link that resolves to an app intent over to
 * that intent, and once a page finishes it reveals the recommendation section and hides the
 * loading bar.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.privira.app.shop.JSWebViewClientBase;
import com.privira.app.util.UriIntents;

final class ArticleWebViewClient extends JSWebViewClientBase {

    final ArticleDetailActivity activity;

    public ArticleWebViewClient(ArticleDetailActivity activity, WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // UriIntents decides whether the URL maps to an intent; a null result means the base
        // client's handling applies.
        Intent intent = UriIntents.resolveViewIntent(
                activity.activity, Uri.parse(url));
        boolean overrideUrlLoading;
        if (intent != null) {
            activity.startActivity(intent);
            // Returning true tells the WebView not to load the URL itself, because the started
            // activity now handles it.
            overrideUrlLoading = true;
        } else {
            overrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
        }
        return overrideUrlLoading;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, including later navigations inside the same web view.
        activity.populateRecommend();
        activity.recommendLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

}
