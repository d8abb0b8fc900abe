package com.privira.app.service.api;

import com.privira.foundation.vodka.VodkaCacheManagerApi;

public abstract class ApiListRequest<T> extends ApiRequest<T[]> {
    public ApiListRequest(Class<T[]> resultClass) {
        super(resultClass);
    }

    /**
     * Items whose key is null are skipped, and the array passed in is returned as is.
     */
    public T[] putAllToCache(VodkaCacheManagerApi cacheManager, T[] results) throws Exception {
        for (T result : results) {
            Object cacheKey = getCacheKey(result);
            if (cacheKey != null) {
                cacheManager.saveDataToCacheAndReturnData(result, cacheKey);
            }
        }
        return results;
    }

    /**
     * With this default null key, putAllToCache stores nothing until a subclass overrides it.
     */
    public Object getCacheKey(T result) {
        return null;
    }
}
