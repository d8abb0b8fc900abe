/*
 * Lets a web page put its own items in the native menu. request parses the page's JSON array of
 * items, remembers it under the web view's current URL and rebuilds the extra menu items.
 * showItemsForUrl restores the remembered set for a URL or clears the items. Each added item loads
 * its icon on an IO thread and applies it on the main thread. The menu field must be set before
 * items are added.
 */
package com.privira.app.shop;

import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.privira.app.R;
import com.privira.app.shop.entity.JSMenuItem;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ViewIds;

import java.util.HashMap;
import java.util.Map;

public final class WebMenuHandler implements JSHandler {

    Menu menu;

    FTJBWebViewFragment fragment;

    /**
     * Menu items this handler added, each with its click listener. The key set is what
     * clearMenuItems removes.
     */
    Map<MenuItem, MenuItem.OnMenuItemClickListener> itemClickListeners;

    /**
     * Item arrays remembered per page URL; a later request for the same URL replaces the earlier
     * array.
     */
    Map<String, JSMenuItem[]> itemsByUrl;

    Gson gson;

    int iconSize;

    int iconTint;

    public WebMenuHandler(FTJBWebViewFragment fragment) {
        this.fragment = fragment;
        this.itemClickListeners = new HashMap<>();
        this.itemsByUrl = new HashMap<>();
        this.gson = new Gson();
        // Icon edge length is 15 dp converted to pixels and is used for both width and height.
        this.iconSize = ScreenMetrics.INSTANCE.dpToPx(15);
        this.iconTint = fragment.getResources().getColor(R.color.color_bdbdbd);
    }

    @Override
    public void request(Object data, JSCallback callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("request() called with: data = [").append(data).append("]");
        sb.append(", callback = [").append(callback).append("]");

        WebView webView = fragment.webView;
        if (webView != null) {
            Gson gson = new Gson();
            // Data is expected to be JSON text for an array of items. Nothing is parsed or stored
            // when there is no web view.
            JSMenuItem[] items = gson.fromJson(data.toString(), JSMenuItem[].class);
            itemsByUrl.put(webView.getUrl(), items);
            addMenuItems(items);
        }
    }

    private void addMenuItems(JSMenuItem[] items) {
        // Previously added items are removed first, so each call shows exactly the given set.
        clearMenuItems();

        // Items are added in reverse array order, each with a freshly generated id in the
        // extra-items group.
        for (int i = items.length - 1; i >= 0; i--) {
            JSMenuItem item = items[i];
            MenuItem menuItem = menu.add(R.id.menu_extra, ViewIds.nextViewId(), 0, item.getName());
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

            // defer runs the loader only on subscription, so the fetch happens on the IO scheduler
            // and the callback runs on the main thread.
            rx.Observable iconObservable = rx.Observable.defer(new MenuIconLoader(this, item)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            iconObservable.subscribe(new MenuIconCallback(this, menuItem));

            itemClickListeners.put(menuItem, new MenuItemClickListener(this, item));
        }
    }

    final void clearMenuItems() {
        for (MenuItem menuItem : itemClickListeners.keySet()) {
            // Removal is by item id, with one call per tracked item.
            menu.removeItem(menuItem.getItemId());
        }
        itemClickListeners.clear();
    }

    final void showItemsForUrl(String url) {
        JSMenuItem[] items = itemsByUrl.get(url);
        if (items != null) {
            addMenuItems(items);
        } else {
            clearMenuItems();
        }
    }
}
