package com.privira.foundation.io.cache;

import android.app.Application;

import com.octo.android.robospice.c.a.c_2;

import java.io.File;

/**
 * Stores File values. Both conversions pass the value through unchanged.
 */
public final class FileCacheStorage extends com.octo.android.robospice.c.b.a_2 {

    public FileCacheStorage(Application application) throws com.octo.android.robospice.c.a.a_2 {
        super(application, File.class);
    }

    @Override
    protected File a(File cacheValue) throws com.octo.android.robospice.c.a.b_2 {
        return cacheValue;
    }

    /**
     * Throws ClassCastException when the result is not a File.
     */
    @Override
    public Object a(Object result, Object cacheKey) throws c_2 {
        return (File) result;
    }

    @Override
    public boolean b(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        return super.b(cacheKey, maxTimeInCacheBeforeExpiry);
    }

    /**
     * Every stored file is reported as fresh, whatever its age.
     */
    @Override
    protected boolean a(File cacheValue, long maxTimeInCacheBeforeExpiry) {
        return true;
    }
}
