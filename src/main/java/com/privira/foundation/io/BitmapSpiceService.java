/*
 * Runs RoboSpice requests with a cache manager that holds a 10 MiB in-memory LRU bitmap persister
 * followed by a FileCacheStorage. Before queuing each BitmapRequest, it marks the request offline
 * and gives it the application context and this cache manager. BitmapRequest needs both of these
 * to open resources and to locate cache files. Worker threads run at minimum priority, one and a
 * half per available processor.
 */
package com.privira.foundation.io;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.memory.LruCacheBitmapObjectPersister;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.foundation.io.cache.FileCacheStorage;

import java.util.Set;

public class BitmapSpiceService extends SpiceService {

    private CacheManager cacheManager;

    @Override
    public final CacheManager createCacheManager(Application application) throws
            CacheCreationException {
        CacheManager cacheManager = new CacheManager();
        // The manager is kept in a field so that addRequest can hand it to each BitmapRequest.
        this.cacheManager = cacheManager;
        cacheManager.addPersister(new LruCacheBitmapObjectPersister(getMemCacheSize()));
        cacheManager.addPersister(new FileCacheStorage(application));
        return cacheManager;
    }

    public CacheManager getCacheManager() {
        return this.cacheManager;
    }

    @Override
    public final void addRequest(CachedSpiceRequest<?> request, Set<RequestListener<?>> requestListeners) {
        if (request.getSpiceRequest() instanceof BitmapRequest) {
            request.setOffline(true);
            BitmapRequest bitmapRequest = (BitmapRequest) request.getSpiceRequest();

            bitmapRequest.setContext(getApplicationContext());
            bitmapRequest.cacheManager = getCacheManager();
        }
        super.addRequest(request, requestListeners);
    }

    public int getMemCacheSize() {
        // That is 10 × 1024 × 1024 = 10485760.
        return 10 * 1024 * 1024;
    }

    @Override
    public int getThreadCount() {
        // Truncation to int means 4 processors give 6 threads and a single processor gives 1.
        return (int)(Runtime.getRuntime().availableProcessors() * 1.5);
    }

    @Override
    public int getThreadPriority() {
        return Thread.MIN_PRIORITY;
    }
}
