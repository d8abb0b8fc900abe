/*
 * Bridges java.net cookie handling to the WebView cookie store, so connections that consult this
 * handler share cookies with web views. get returns the stored cookie string for a URI as a single
 * Cookie header. put stores each Set-Cookie or Set-Cookie2 value for that URI.
 */
package com.privira.app.shop;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WebViewCookieHandler extends CookieHandler {

    private CookieManager cookieManager = CookieManager.getInstance();

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        String url = uri.toString();
        String cookie = cookieManager.getCookie(url);
        Map<String, List<String>> map = new HashMap<>();
        // An empty or missing cookie gives an empty map, so no Cookie header is added.
        if (!TextUtils.isEmpty(cookie)) {
            map.put("Cookie", Arrays.asList(cookie));
        }
        // Only the header names are logged, not the cookie values.
        Log.i("WebViewCookieHandler", "Cookie: " + map.keySet());
        return map;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        String url = uri.toString();
        for (String headerKey : responseHeaders.keySet()) {
            // filter out only cookie headers
            if (headerKey.equalsIgnoreCase("Set-Cookie")
                    || headerKey.equalsIgnoreCase("Set-Cookie2")) {
                for (String value : responseHeaders.get(headerKey)) {
                    cookieManager.setCookie(url, value);
                    Log.i("WebViewCookieHandler", "setCookie: url: " + url);
                }
            }
        }
    }
}
