/*
 * Acts as a RoboSpice file persister for File results that never writes or reads cache contents.
 * Saving hands the data back unchanged, loading returns the cache file handle itself, and both
 * expiry checks report every entry as present and fresh whatever its age.
 */
package com.privira.foundation.io.persister;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;

import java.io.File;

public class ByPassInFileObjectPersister extends InFileObjectPersister<File> {

    public ByPassInFileObjectPersister(Application application) throws CacheCreationException {
        super(application, File.class);
    }

    public ByPassInFileObjectPersister(Application application, File cacheFolder) throws CacheCreationException {
        super(application, File.class);
    }

    /**
     * Returns the cache file handle given by the base class without opening or parsing it.
     */
    @Override
    protected File readCacheDataFromFile(File file) throws CacheLoadingException {
        return file;
    }

    @Override
    public File saveDataToCacheAndReturnData(File data, Object cacheKey) throws CacheSavingException {
        return data;
    }

    @Override
    public boolean isDataInCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        return super.isDataInCache(cacheKey, maxTimeInCacheBeforeExpiry);
    }

    /**
     * Age is not checked: any expiry duration is treated as still fresh.
     */
    @Override
    protected boolean isCachedAndNotExpired(File cacheFile, long maxTimeInCacheBeforeExpiry) {
        return true;
    }

    @Override
    protected boolean isCachedAndNotExpired(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        return true;
    }
}
