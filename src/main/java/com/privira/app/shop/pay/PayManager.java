/*
 * Common type for payment handlers. Its factories create the Alipay or WeChat handler, and
 * parseQuery splits a URL's query string into the map from which both handlers read order
 * parameters. Each subclass decides in tryPayUrl whether a URL is its own.
 */
package com.privira.app.shop.pay;

import android.app.Activity;
import android.content.Context;

import com.privira.app.foundation.EventCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class PayManager {
    protected PayManager() {
    }

    public static AlipayPayHandler createAlipayHandler(Activity activity) {
        return new AlipayPayHandler(activity);
    }

    public static WechatPayHandler createWechatHandler(Context context, EventCallback eventCallback) {
        return new WechatPayHandler(context, eventCallback);
    }

    /**
     * Splits the text after the first '?' on '&' and each pair at its first '=', with no
     * URL-decoding, so "p?a=1&b=x=y" gives {a=1, b=x=y}. A URL with no '?' gives an empty map, a
     * repeated key keeps its last value, and a pair with no '=' makes substring(0, -1) throw.
     */
    public static Map<String, String> parseQuery(String url) {
        HashMap<String, String> hashMap = new HashMap<>();
        int indexOf = url.indexOf("?");
        if (indexOf != -1) {
            for (String pair : url.substring(indexOf + 1).split("&")) {
                int separator = pair.indexOf("=");
                hashMap.put(pair.substring(0, separator), pair.substring(separator + 1));
            }
        }
        return hashMap;
    }

    /**
     * Returns true when the handler recognises the URL and takes over the payment, or false to let
     * the caller handle it.
     */
    public abstract boolean tryPayUrl(String url, PayResultListener payResultListener);

    public abstract void redirectPayUrl(String url, PayResultListener payResultListener);
}
