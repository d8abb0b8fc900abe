/*
 * Adapts OkHttp's cookie calls to a CookieHandler keyed by URI. Saving passes the response's
 * cookies to the handler as one Set-Cookie header; loading asks for the handler's headers and
 * parses each pair back into cookies for the request URL.
 */
package com.privira.app.service.misc;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Lets OkHttp keep its cookies in a java.net {@link CookieHandler} (the WebView's cookie store), so
 * the service calls and the shop pages share one session.
 */
public final class CookieJarWrapper implements CookieJar {

    private final CookieHandler cookieHandler;

    public CookieJarWrapper(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each cookie is written in its Set-Cookie form, all in one list under a single header
        // name.
        List<String> values = new ArrayList<>();
        for (Cookie cookie : cookies) {
            values.add(cookie.toString());
        }
        try {
            // A store failure is swallowed, so the response still goes on.
            cookieHandler.put(url.uri(), Collections.singletonMap("Set-Cookie", values));
        } catch (IOException ignored) {
            // A cookie that cannot be stored is dropped.
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Map<String, List<String>> headers;
        try {
            // No request headers are given; the handler returns the headers it would add.
            headers = cookieHandler.get(url.uri(), Collections.<String, List<String>>emptyMap());
        } catch (IOException e) {
            // If the lookup fails, the request goes without cookies.
            return Collections.emptyList();
        }
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // Only Cookie and Cookie2 entries are read, matched without regard to case.
            if (!"Cookie".equalsIgnoreCase(entry.getKey()) && !"Cookie2".equalsIgnoreCase(entry.getKey())) {
                continue;
            }
            for (String header : entry.getValue()) {
                // One header can hold several pairs: "a=1; b=2" gives two cookies, each parsed
                // against the request URL, and pairs that fail to parse are dropped.
                for (String pair : header.split(";")) {
                    Cookie cookie = Cookie.parse(url, pair.trim());
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
            }
        }
        return cookies;
    }
}
