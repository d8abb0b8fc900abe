/*
 * Keeps request results in a HashMap for the life of this object. Each value is wrapped in a
 * CacheItem that records when it was stored. Expiry is computed from that time by isDataInCache,
 * which loadDataFromCache consults. The map accepts any class, and values are held as given.
 */
package com.privira.foundation.io.persister;

import android.app.Application;

import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.memory.CacheItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryObjectPersister extends ObjectPersister<Object> {

    /**
     * Maps a cache key to its value and creation time; a key holds at most one entry.
     */
    private Map<Object, CacheItem<Object>> mStorage;

    public MemoryObjectPersister(Application application) {
        super(application, Object.class);
        mStorage = new HashMap<>();
    }

    @Override
    public boolean canHandleClass(Class<?> clazz) {
        return true;
    }

    @Override
    public Object loadDataFromCache(Object cacheKey, long maxTimeInCache) throws CacheLoadingException {
        CacheItem<Object> item = mStorage.get(cacheKey);
        return item != null && isDataInCache(cacheKey, maxTimeInCache) ? item.getData() : null;
    }

    @Override
    public List<Object> loadAllDataFromCache() throws CacheLoadingException {
        return null;
    }

    @Override
    public List<Object> getAllCacheKeys() {
        // Copies the keys, so callers can iterate while the map changes.
        return new ArrayList<>(mStorage.keySet());
    }

    @Override
    public Object saveDataToCacheAndReturnData(Object data, Object cacheKey) throws CacheSavingException {
        // Storing under an existing key replaces the entry and resets its creation date.
        mStorage.put(cacheKey, new CacheItem<>(data));
        return data;
    }

    @Override
    public boolean removeDataFromCache(Object cacheKey) {
        return mStorage.remove(cacheKey) != null;
    }

    @Override
    public void removeAllDataFromCache() {
        mStorage.clear();
    }

    @Override
    public long getCreationDateInCache(Object cacheKey) throws CacheLoadingException {
        CacheItem<Object> item = mStorage.get(cacheKey);
        // Unknown keys report a creation date of 0.
        return item != null ? item.getCreationDate() : 0;
    }

    @Override
    public boolean isDataInCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        // -1: always expired, 0: always returned
        if (maxTimeInCacheBeforeExpiry == -1L) {
            return false;
        } else if (maxTimeInCacheBeforeExpiry == 0L) {
            return true;
        } else {
            CacheItem<Object> item = mStorage.get(cacheKey);
            // Example: stored at 10000 ms with a maximum of 5000 ms, the entry counts as fresh
            // through 15000 ms inclusive.
            return item != null && item.getCreationDate() + maxTimeInCacheBeforeExpiry >= System.currentTimeMillis();
        }
    }
}
