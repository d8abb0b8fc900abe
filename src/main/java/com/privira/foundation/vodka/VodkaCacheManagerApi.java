package com.privira.foundation.vodka;

/**
 * Implemented by both VodkaService and VodkaCacheManager, so providers can use either.
 */
public interface VodkaCacheManagerApi {
    <T> T a(Class<T> cachedType, Object cacheKey, long durationInMillis) throws com.octo.android.robospice.c.a.b_2,
            com.octo.android.robospice.c.a.a_2;

    <T> T a(T data, Object cacheKey) throws com.octo.android.robospice.c.a.a_2, com.octo.android.robospice.c.a.c_2;

    void b();
}
