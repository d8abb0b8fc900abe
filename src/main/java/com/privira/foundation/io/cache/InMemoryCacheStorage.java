/*
 * Keeps request results of any class in a HashMap from cache key to CacheItem, without touching
 * disk. Entries expire by comparing the item's creation date plus the allowed duration against the
 * current time, and the contents last only as long as this object.
 */
package com.privira.foundation.io.cache;

import android.app.Application;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.memory.CacheItem;

import java.util.ArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InMemoryCacheStorage extends ObjectPersister<Object> {
    
    /**
     * One entry per key; saving again under the same key replaces the old item along with its
     * creation date.
     */
    private Map<Object, CacheItem<Object>> entries;
    
    public InMemoryCacheStorage(Application context) {
        super(context, Object.class);
        entries = new HashMap<Object, CacheItem<Object>>();
    }
    
    @Override
    public boolean canHandleClass(Class<?> cachedClass) {
        return true;
    }
    
    @Override
    public Object loadDataFromCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) throws CacheLoadingException {
        // Returns null when the key is absent or expired, deferring to isDataInCache for the
        // duration rules.
        return isDataInCache(cacheKey, maxTimeInCacheBeforeExpiry) ? entries.get(cacheKey).getData() : null;
    }

    @Override
    public Object saveDataToCacheAndReturnData(Object result, Object cacheKey) throws CacheSavingException {
        entries.put(cacheKey, new CacheItem<Object>(result));
        return result;
    }

    @Override
    public boolean removeDataFromCache(Object cacheKey) {
        return entries.remove(cacheKey) != null;
    }

    @Override
    public void removeAllDataFromCache() {
        entries.clear();
    }
    
    @Override
    public long getCreationDateInCache(Object cacheKey) throws CacheLoadingException {
        CacheItem<Object> entry = entries.get(cacheKey);
        // A missing key reports 0 rather than throwing.
        return entry != null ? entry.getCreationDate() : 0;
    }

    @Override
    public boolean isDataInCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        // ALWAYS_EXPIRED always reports false without looking up the key; ALWAYS_RETURNED reports true
        // whenever an entry exists.
        if (maxTimeInCacheBeforeExpiry == DurationInMillis.ALWAYS_EXPIRED) {
            return false;
        }
        if (maxTimeInCacheBeforeExpiry == DurationInMillis.ALWAYS_RETURNED) {
            return entries.get(cacheKey) != null;
        }
        // An entry is fresh while its creation date plus the duration is later than now; saved at
        // 1000 with a duration of 500, it is returned until the clock reaches 1500.
        CacheItem<Object> entry = entries.get(cacheKey);
        return entry != null && (entry.getCreationDate() + maxTimeInCacheBeforeExpiry) > System.currentTimeMillis();
    }

    @Override
    public List<Object> loadAllDataFromCache() {
        List<Object> all = new ArrayList<Object>();
        for (CacheItem<Object> entry : entries.values()) {
            all.add(entry.getData());
        }
        return all;
    }

    @Override
    public List<Object> getAllCacheKeys() {
        // Copies the key set, so callers can change the returned list without affecting the map.
        return new ArrayList<Object>(entries.keySet());
    }
}
