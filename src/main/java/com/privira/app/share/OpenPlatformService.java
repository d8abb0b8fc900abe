/*
 * RoboSpice service that runs open-platform requests. It initializes ShareSDK with the app key
 * from manifest meta-data and uses a cache manager holding a MemoryObjectPersister. It gives each
 * OpenPlatformRequest the application context before queuing it.
 */
package com.privira.app.share;

import android.app.Application;
import android.app.Notification;

import cn.sharesdk.framework.ShareSDK;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.share.base.OpenPlatformRequest;
import com.privira.foundation.io.persister.MemoryObjectPersister;
import com.privira.foundation.util.AppUtils;

import java.util.Set;

public class OpenPlatformService extends SpiceService {

    private static final String METADATA_MOB_APPKEY = "MOB_APPKEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // ShareSDK is initialized when the service is created, before any queued request can call
        // ShareSDK.getPlatform.
        ShareSDK.initSDK(getApplicationContext(), AppUtils.getMetaDataString(getApplicationContext(), METADATA_MOB_APPKEY));
    }

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        CacheManager cacheManager = new CacheManager();
        cacheManager.addPersister(new MemoryObjectPersister(application));
        return cacheManager;
    }

    @Override
    public void addRequest(CachedSpiceRequest<?> request, Set<RequestListener<?>> listRequestListener) {
        // The context is set before super.addRequest, so it is in place when the request runs;
        // requests of other types pass through unchanged.
        if (request.getSpiceRequest() instanceof OpenPlatformRequest) {
            ((OpenPlatformRequest) request.getSpiceRequest()).setContext(getApplicationContext());
        }
        super.addRequest(request, listRequestListener);
    }

    @Override
    public Notification createDefaultNotification() {
        return null;
    }

}
