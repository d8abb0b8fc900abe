/*
 * Keeps the CacheManager passed to onCacheManager. It then injects that manager into each added
 * request that implements CacheManagerInterface.
 */
package com.privira.app.service.base;

import android.app.Application;

import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.request.SpiceRequest;
import com.privira.foundation.io.core.CacheManagerInterface;

public class CacheManagerExtension extends CoreService.Extension {

    /**
     * Null until onCacheManager runs, so any request added before that receives null.
     */
    private CacheManager mCacheManager;

    public CacheManagerExtension(CoreService service) {
        super(service);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCacheManager(Application application, CacheManager cacheManager)
            throws CacheCreationException {
        mCacheManager = cacheManager;
    }

    @Override
    public void onAddRequest(SpiceRequest<?> request) {
        // Checks the base CacheManagerInterface rather than the nested Client, so any implementer
        // gets the manager.
        if (request instanceof CacheManagerInterface) {
            ((CacheManagerInterface) request).setCacheManager(mCacheManager);
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Adds no methods and only names CacheManagerInterface under this extension.
     */
    public interface Client extends CacheManagerInterface {

    }

}
