/*
 * Splits the query part of a Uri string into a map of URL-decoded parameters.
 */
package com.privira.app.util;

import android.support.annotation.NonNull;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class UriQueryParser {

    public static @NonNull Map<String, String> parseQuery(final String uriString) {
        final HashMap<String, String> extra = new HashMap<>();
        // Example: "x?a=1&b&c=x%20y" gives a→"1", b→null, c→"x y"; a string without ? gives an
        // empty map.
        final int queryStartIndex = uriString.indexOf("?");
        if (queryStartIndex != -1) {
            final String query = uriString.substring(queryStartIndex + 1);
            for (String segment : query.split("&")) {
                // The limit of 2 keeps any further = inside the value; a repeated key keeps its
                // last value.
                String[] split = segment.split("=", 2);
                String value = split.length > 1 && !split[1].isEmpty() ? split[1] : null;
                extra.put(split[0], value != null ? URLDecoder.decode(value) : null);
            }
        }
        return extra;
    }
}
