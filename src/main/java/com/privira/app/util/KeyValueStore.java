/*
 * Stores objects by string key and reads them back as a given type; either call may throw
 * IOException.
 */
package com.privira.app.util;

import java.io.IOException;

public interface KeyValueStore {

    <T> T get(String key, Class<T> c) throws IOException;

    void put(String key, Object object) throws IOException;
}
