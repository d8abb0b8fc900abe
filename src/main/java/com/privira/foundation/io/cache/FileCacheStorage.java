/*
 * File persister that treats the cache file itself as the cached value. Loading returns the file,
 * saving returns the given file without writing anything, and the freshness check always passes.
 */
package com.privira.foundation.io.cache;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;

import java.io.File;

public final class FileCacheStorage extends InFileObjectPersister<File> {

    public FileCacheStorage(Application application) throws CacheCreationException {
        super(application, File.class);
    }

    @Override
    protected File readCacheDataFromFile(File cacheValue) throws CacheLoadingException {
        return cacheValue;
    }

    @Override
    public File saveDataToCacheAndReturnData(File result, Object cacheKey) throws CacheSavingException {
        return result;
    }

    @Override
    public boolean isDataInCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        return super.isDataInCache(cacheKey, maxTimeInCacheBeforeExpiry);
    }

    @Override
    protected boolean isCachedAndNotExpired(File cacheValue, long maxTimeInCacheBeforeExpiry) {
        // Ignores maxTimeInCacheBeforeExpiry and the file's age entirely.
        return true;
    }
}
