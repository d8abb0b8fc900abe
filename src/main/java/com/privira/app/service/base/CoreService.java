package com.privira.app.service.base;

import android.app.Application;
import android.content.Context;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.request.SpiceRequest;

/**
 * Request service built from extensions: each one is told when the service starts, gets the
 * cache manager, sees every request before it runs (to hand it a context, a cache manager or
 * Retrofit services) and is told when the service stops. No service of this kind runs in the
 * app (its services are VodkaServices); the extensions are kept as the first commit has them.
 */
public abstract class CoreService extends SpiceService {

    /**
     * One feature plugged into a CoreService.
     */
    public abstract static class Extension {

        private final CoreService service;

        public Extension(CoreService service) {
            this.service = service;
        }

        public Context getContext() {
            return service;
        }

        public abstract void onCreate();

        public abstract void onCacheManager(Application application, CacheManager cacheManager)
                throws CacheCreationException;

        public abstract void onAddRequest(SpiceRequest<?> request);

        public abstract void onDestroy();
    }
}
