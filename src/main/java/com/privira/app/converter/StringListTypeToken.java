/*
 * Captures the generic type List of String for Gson, as the string list converter needs.
 */
package com.privira.app.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {

    final StringListConverter converter;

    StringListTypeToken(StringListConverter converter) {
        this.converter = converter;
    }

}
