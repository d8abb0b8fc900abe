package com.privira.app.service.api;

import com.privira.foundation.vodka.VodkaCacheManagerApi;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.provider.CacheManagerProvider;

import java.util.List;

/**
 * A request for a list of T, delivered as RESULT: an array (T[]) or a List&lt;T&gt;.
 */
public abstract class ApiListRequest<T, RESULT> extends ApiRequest<RESULT> {
    public ApiListRequest(Class<RESULT> resultClass) {
        super(resultClass);
    }

    /**
     * For requests whose result is a List&lt;T&gt;.
     */
    @SuppressWarnings("unchecked")
    public ApiListRequest() {
        super((Class<RESULT>) (Class<?>) List.class);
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
     * Saves each item under its key in the running service's cache, as the array form does, and
     * returns the list passed in.
     */
    public <L extends List<T>> L putAllToCache(L results) throws Exception {
        VodkaCacheManagerApi cacheManager = VodkaService.getProvider(CacheManagerProvider.class).provide();
        for (T result : results) {
            Object cacheKey = getCacheKey(result);
            if (cacheKey != null && cacheManager != null) {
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
