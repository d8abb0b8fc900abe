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
        // ShareSDK is initialised on each service creation with the MOB_APPKEY meta-data value.
        ShareSDK.initSDK(getApplicationContext(),
                AppUtils.getMetaDataString(getApplicationContext(), "MOB_APPKEY"));
    }

    @Override
    public final com.octo.android.robospice.c.b_2 a(Application application)
            throws com.octo.android.robospice.c.a.a_2 {
        com.octo.android.robospice.c.b_2 cacheManager = new com.octo.android.robospice.c.b_2();
        // Request results are cached in memory only.
        cacheManager.a(new InMemoryCacheStorage(application));
        return cacheManager;
    }

    @Override public final void a(com.octo.android.robospice.e.a_2<?> request,
            Set<com.octo.android.robospice.e.a.c_2<?>> requestListeners) {
        // Share requests get the application context here, before they are handed on.
        if (request.c instanceof ShareSpiceRequest) {
            ((ShareSpiceRequest) request.c).setContext(getApplicationContext());
        }
        super.a(request, requestListeners);
    }

    @Override public final Notification a() {
        // Returns no notification.
        return null;
    }
}
