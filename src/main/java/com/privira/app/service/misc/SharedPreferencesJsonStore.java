/*
 * Stores values as JSON text in a private SharedPreferences file through a Jackson ObjectMapper:
 * putValue serializes a value and writes the string, and both getValue overloads read the string
 * back and deserialize it.
 */
package com.privira.app.service.misc;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.privira.app.model.misc.AutoMapper;

import java.io.IOException;

/**
 * PersistentJsonStore on a private SharedPreferences file: each value is kept as its JSON text
 * under its key; a missing key reads as null.
 */
public class SharedPreferencesJsonStore implements PersistentJsonStore {

    private final SharedPreferences preferences;

    private final ObjectMapper mapper;

    public SharedPreferencesJsonStore(Context context, String name) {
        // Uses the shared mapper from AutoMapper.getInstance().
        this(context, AutoMapper.getInstance(), name);
    }

    public SharedPreferencesJsonStore(Context context, ObjectMapper mapper, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.mapper = mapper;
    }

    @Override
    public <T> T getValue(String key, Class<T> clazz) throws IOException {
        String json = preferences.getString(key, null);
        // Because of the null check, a missing key never reaches the mapper; stored text that does
        // not parse still throws IOException.
        return json == null ? null : mapper.readValue(json, clazz);
    }

    @Override
    public <T> T getValue(String key, TypeReference<T> typeReference) throws IOException {
        String json = preferences.getString(key, null);
        // Same lookup as the Class overload, for generic types such as lists.
        return json == null ? null : mapper.<T>readValue(json, typeReference);
    }

    @Override
    public void putValue(String key, Object value) throws JsonProcessingException {
        // Serialization runs before apply, so a JsonProcessingException leaves the stored value
        // unchanged.
        preferences.edit().putString(key, mapper.writeValueAsString(value)).apply();
    }
}
