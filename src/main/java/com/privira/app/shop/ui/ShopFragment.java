/*
 * Hosts the shop web page in the main activity. onViewCreated loads the shop index URL into the
 * inherited webView, sets up the toolbar and its menu, installs ShopUrlInterceptor as the jsBridge
 * callback and registers ShopReloadSubscriber for toggle events. The loadUrl override never
 * navigates the web view: URLs passed to it open in another activity.
 */
package com.privira.app.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.BrowserActivity;
import com.privira.app.event.EventPoster;
import com.privira.app.shop.FTJBWebViewFragment;
import com.privira.app.shop.ShopUrls;
import com.privira.app.util.UriIntents;
import com.privira.app.view.ToolBar;

public class ShopFragment extends FTJBWebViewFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_in_mainactivity, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // webView and jsBridge, used below, are fields inherited from FTJBWebViewFragment.
        super.onViewCreated(view, savedInstanceState);
        this.webView.loadUrl(ShopUrls.indexUrl);
        ToolBar toolBar = (ToolBar) view.findViewById(R.id.shopToolbar);
        toolBar.setTitle("示例商店");
        toolBar.setNavigationIcon(null);
        this.jsBridge = new ShopUrlInterceptor(this);
        configureMenu(toolBar.getMenu());
        toolBar.setOnMenuItemClickListener(new ShopMenuItemListener(this));
        EventPoster.cacheSubscriber(this, new ShopReloadSubscriber(this));
    }

    @Override
    public final void loadUrl(String url) {
        new StringBuilder("loadUrl() called with: url = [").append(url).append("]");
        // When UriIntents gives no intent for the URI, the URL opens in BrowserActivity instead.
        Intent resolveViewIntent = UriIntents.resolveViewIntent(getContext(), Uri.parse(url));
        Context context = getContext();
        if (resolveViewIntent == null) {
            resolveViewIntent = BrowserActivity.newIntent(context, url);
        }
        startActivity(resolveViewIntent);
    }
}
