package com.privira.foundation.io;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.c.d.d;
import com.octo.android.robospice.e.a.c_2;
import com.privira.foundation.io.cache.FileCacheStorage;

import java.util.Set;

public class BitmapSpiceService extends SpiceService {

    private com.octo.android.robospice.c.b_2 cacheManager;

    @Override
    public final com.octo.android.robospice.c.b_2 a(Application application) throws
            com.octo.android.robospice.c.a.a_2 {
        com.octo.android.robospice.c.b_2 cacheManager = new com.octo.android.robospice.c.b_2();
        this.cacheManager = cacheManager;
        // The memory layer is added before the file layer; getMemCacheSize sets its size in bytes,
        // 10 MB by default.
        cacheManager.a(new d(getMemCacheSize()));
        cacheManager.a(new FileCacheStorage(application));
        return cacheManager;
    }

    public com.octo.android.robospice.c.b_2 getCacheManager() {
        return this.cacheManager;
    }

    @Override
    public final void a(com.octo.android.robospice.e.a_2<?> request, Set<c_2<?>> requestListeners) {
        // Bitmap requests get the application context and the cache manager before they run;
        // without them, loading and cache lookup have nothing to use.
        if (request.c instanceof BitmapRequest) {
            request.f = true;
            BitmapRequest bitmapRequest = (BitmapRequest) request.c;

            bitmapRequest.setContext(getApplicationContext());
            bitmapRequest.cacheManager = getCacheManager();
        }
        super.a(request, requestListeners);
    }

    public int getMemCacheSize() {
        return 10 * 1024 * 1024;
    }

    @Override
    public int getThreadCount() {
        // Example: 4 cores give 6 threads; a single core truncates 1.5 to 1.
        return (int)(Runtime.getRuntime().availableProcessors() * 1.5);
    }

    @Override
    public int getThreadPriority() {
        return Thread.MIN_PRIORITY;
    }
}
