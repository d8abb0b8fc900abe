/*
 * Stores arbitrary objects as JSON strings in one private SharedPreferences file, serializing
 * through AutoGson on write and parsing back on read.
 */
package com.privira.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privira.app.service.misc.AutoGson;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonPreferenceStore implements KeyValueStore {

    private static final String tag = JsonPreferenceStore.class.getSimpleName();

    private SharedPreferences prefs;

    public JsonPreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String readRaw(String key) {
        // A missing key yields the text "null", which is handed to the JSON parser as the literal
        // null.
        return prefs.getString(key, "null");
    }

    @Override
    public final void put(String key, Object value) throws IOException {
        String json = AutoGson.INSTANCE.toJson(value);
        // commit writes synchronously on the calling thread before put returns.
        prefs.edit().putString(key, json).commit();
    }

    @Override
    public final <T> T get(String key, Class<T> clazz) throws IOException {
        return AutoGson.INSTANCE.fromJson(readRaw(key), clazz);
    }

    /**
     * Use this instead of get for generic types such as lists, whose element type a Class cannot
     * carry.
     */
    public final <T> T getTyped(String key, Type typeOfT) throws IOException {
        return AutoGson.INSTANCE.fromJsonType(readRaw(key), typeOfT);
    }

}
