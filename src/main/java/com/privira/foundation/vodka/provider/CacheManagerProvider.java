package com.privira.foundation.vodka.provider;

import com.privira.foundation.vodka.VodkaCacheManagerApi;
import com.privira.foundation.vodka.VodkaProvider;

/**
 * Provides the cache manager of the running VodkaService.
 */
public final class CacheManagerProvider extends VodkaProvider<VodkaCacheManagerApi> {

    @Override
    public VodkaCacheManagerApi provide() {
        return manager;
    }
}
