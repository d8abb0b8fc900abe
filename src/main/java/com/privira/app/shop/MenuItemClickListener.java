/*
 * Runs the action that a web page attached to a native menu item, chosen by the item's type: "js"
 * calls a page function, "link" loads a URL, and "native" with target "share" opens sharing. Every
 * click returns true, so the click counts as handled even for unknown types or targets.
 */
package com.privira.app.shop;

import android.text.TextUtils;
import android.view.MenuItem;

import com.privira.app.R;
import com.privira.app.shop.entity.JSMenuItem;

import java.util.Map;

final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final WebMenuHandler parent;

    final JSMenuItem item;

    MenuItemClickListener(WebMenuHandler parent, JSMenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        WebMenuHandler parent = this.parent;
        JSMenuItem item = this.item;
        switch (item.getType()) {
            case "js": {
                Object param = null;
                // The param is serialized to JSON as the call argument. For example, target f with
                // param {a:1} injects f({"a":1}), and with no param it injects f().
                if ((param = item.getParam()) != null) {
                    String json = parent.gson.toJson(param);
                    parent.fragment.injectScript(item.getTarget() + "(" + json + ")");
                } else {
                    parent.fragment.injectScript(item.getTarget() + "()");
                }
                break;
            }
            case "link":
                parent.fragment.loadUrl(item.getTarget());
                break;
            case "native":
                if ("share".equals(item.getTarget())) {
                    Map<String, String> param;
                    if ((param = item.getParam()) != null) {
                        String title = param.get("title");
                        String content = param.get("content");
                        // Empty or missing content falls back to the default share text. Title,
                        // image and link pass through as given, possibly null.
                        if (TextUtils.isEmpty(content)) {
                            content = parent.fragment.getString(R.string.mall_default_share_content);
                        }
                        String image = param.get("image");
                        String link = param.get("link");
                        parent.fragment.shareImage(title, content, image, link);
                    } else {
                        // With no param, the web view's current title and URL are shared with no
                        // content or image.
                        parent.fragment.shareImage(parent.fragment.webView.getTitle(), null, null, parent.fragment.webView.getUrl());
                    }
                }
                break;
        }

        return true;
    }
}
