package com.privira.app.reflect;

import java.lang.reflect.Type;

/**
 * Keys map to cache files; expiry is given in seconds, and GsonObjectCache returns null on a miss.
 */
public interface ObjectCache {

    /**
     * get object from cache
     *
     * @param key key of cache record
     */
    <T> T get(String key, Type type);

    /**
     * put object to cache
     *
     * @param key         key of cache record
     * @param object      to cache
     * @param expiredTime the time until this cache item expired
     */
    <T> void put(String key, T object, int expiredTime);
}
