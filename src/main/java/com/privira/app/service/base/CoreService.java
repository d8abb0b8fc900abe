package com.privira.app.service.base;

import android.app.Application;
import android.content.Context;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Request service built from extensions: each one is told when the service starts, gets the
 * cache manager, sees every request before it runs (to hand it a context, a cache manager or
 * Retrofit services) and is told when the service stops.
 */
public abstract class CoreService extends SpiceService {

    private final List<Extension> extensions = new ArrayList<>();

    public final void addExtension(Extension extension) {
        extensions.add(extension);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (Extension extension : extensions) {
            extension.onCreate();
        }
    }

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        CacheManager cacheManager = new CacheManager();
        for (Extension extension : extensions) {
            extension.onCacheManager(application, cacheManager);
        }
        return cacheManager;
    }

    @Override
    public void addRequest(CachedSpiceRequest<?> request, Set<RequestListener<?>> listRequestListener) {
        for (Extension extension : extensions) {
            extension.onAddRequest(request.getSpiceRequest());
        }
        super.addRequest(request, listRequestListener);
    }

    @Override
    public void onDestroy() {
        for (Extension extension : extensions) {
            extension.onDestroy();
        }
        super.onDestroy();
    }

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
