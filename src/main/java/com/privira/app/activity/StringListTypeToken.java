/*
 * Gson type token that keeps the List<String> generic type at runtime for parsing.
 */
package com.privira.app.activity;

import java.util.List;

final class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {

    final AddMediaTagsActivity activity;

    StringListTypeToken(AddMediaTagsActivity activity) {
        this.activity = activity;
    }
}
