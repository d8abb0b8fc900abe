/*
 * RoboSpice service that runs share requests. It initialises ShareSDK when created and keeps its
 * request cache in memory. It hands each ShareSpiceRequest the application context before queuing
 * it, and the requests read that context in loadDataFromNetwork.
 */
package com.privira.app.service.share;

import android.app.Application;
import android.app.Notification;

import cn.sharesdk.framework.ShareSDK;

import com.octo.android.robospice.SpiceService;
import com.privira.app.service.share.core.ShareSpiceRequest;
import com.privira.foundation.io.cache.InMemoryCacheStorage;
import com.privira.foundation.util.AppUtils;

import java.util.Set;

public class OpenPlatformService extends SpiceService {
    @Override
    public void onCreate() {
        super.onCreate();
        // The app key is read from the manifest meta-data entry MOB_APPKEY.
        ShareSDK.initSDK(getApplicationContext(),
                AppUtils.getMetaDataString(getApplicationContext(), "MOB_APPKEY"));
    }

    @Override
    public final com.octo.android.robospice.persistence.CacheManager createCacheManager(Application application)
            throws com.octo.android.robospice.persistence.exception.CacheCreationException {
        com.octo.android.robospice.persistence.CacheManager cacheManager = new com.octo.android.robospice.persistence.CacheManager();
        cacheManager.addPersister(new InMemoryCacheStorage(application));
        return cacheManager;
    }

    @Override public final void addRequest(com.octo.android.robospice.request.CachedSpiceRequest<?> request,
            Set<com.octo.android.robospice.request.listener.RequestListener<?>> requestListeners) {
        // Must happen before super.addRequest, since the request may begin running as soon as it
        // is queued.
        if (request.getSpiceRequest() instanceof ShareSpiceRequest) {
            ((ShareSpiceRequest) request.getSpiceRequest()).setContext(getApplicationContext());
        }
        super.addRequest(request, requestListeners);
    }

    @Override public final Notification createDefaultNotification() {
        return null;
    }
}
