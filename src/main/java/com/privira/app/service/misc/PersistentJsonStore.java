/*
 * Contract for keyed JSON storage. Reads take a Class, or a Jackson TypeReference for generic
 * types, and may throw IOException; writes fail with JsonProcessingException.
 */
package com.privira.app.service.misc;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;

public interface PersistentJsonStore {

    <T> T getValue(String key, Class<T> clazz)
            throws IOException;

    <T> T getValue(String key, TypeReference<T> typeReference)
            throws IOException;

    void putValue(String key, Object value)
            throws JsonProcessingException;

}
