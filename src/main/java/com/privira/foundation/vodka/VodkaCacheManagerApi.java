/*
 * Cache operations that VodkaService implements and hands to each provider as its manager field: a
 * typed load with an expiry duration, a save that returns the data, and clearing everything.
 */
package com.privira.foundation.vodka;

import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;

public interface VodkaCacheManagerApi {
    <T> T loadDataFromCache(Class<T> cachedType, Object cacheKey, long durationInMillis) throws CacheLoadingException,
            CacheCreationException;

    <T> T saveDataToCacheAndReturnData(T data, Object cacheKey) throws CacheCreationException, CacheSavingException;

    void removeAllDataFromCache();
}
