package com.privira.foundation.io.cache;

import android.app.Application;

import com.octo.android.robospice.c.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Entries live only as long as this object.
 */
public final class InMemoryCacheStorage extends c_2<Object> {
    
    private Map<Object, com.octo.android.robospice.c.d.b_2<Object>> entries;
    
    public InMemoryCacheStorage(Application context) {
        super(context, Object.class);
        entries = new HashMap<Object, com.octo.android.robospice.c.d.b_2<Object>>();
    }
    
    /**
     * Accepts any class.
     */
    @Override
    public boolean a(Class<?> cachedClass) {
        return true;
    }
    
    @Override
    public Object a(Object cacheKey, long maxTimeInCacheBeforeExpiry) throws com.octo.android.robospice.c.a.b_2 {
        // Returns null whenever the check below fails.
        return b(cacheKey, maxTimeInCacheBeforeExpiry) ? entries.get(cacheKey).b : null;
    }

    @Override
    public Object a(Object result, Object cacheKey) throws com.octo.android.robospice.c.a.c_2 {
        // A duplicate key replaces the earlier entry.
        entries.put(cacheKey, new com.octo.android.robospice.c.d.b_2<Object>(result));
        return result;
    }

    @Override
    public boolean a(Object cacheKey) {
        // True only when an entry existed for the key.
        return entries.remove(cacheKey) != null;
    }

    @Override
    public void a() {
        entries.clear();
    }
    
    @Override
    public long b(Object cacheKey) throws com.octo.android.robospice.c.a.b_2 {
        com.octo.android.robospice.c.d.b_2<Object> entry = entries.get(cacheKey);
        // 0 when no entry exists for the key.
        return entry != null ? entry.a : 0;
    }

    @Override
    public boolean b(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        // -1 always reports false and 0 always reports true, without looking up the key.
        if (maxTimeInCacheBeforeExpiry == -1) {
            return false;
        }
        if (maxTimeInCacheBeforeExpiry == 0) {
            return true;
        }
        com.octo.android.robospice.c.d.b_2<Object> entry = entries.get(cacheKey);
        return entry != null && (entry.a + maxTimeInCacheBeforeExpiry) < System.currentTimeMillis();
    }
}
