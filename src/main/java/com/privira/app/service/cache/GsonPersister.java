/*
 * Stores cached objects of one class as JSON text in files, as a RoboSpice file-based persister.
 * Reading parses a file's whole text into the handled class with the given Gson. Saving serializes
 * the object either on the caller's thread or, when asynchronous saving is on, on a separate
 * SaveThread that reads this object's gson field and cache file.
 */
package com.privira.app.service.cache;

import android.app.Application;

import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public final class GsonPersister<T> extends InFileObjectPersister<T> {

    /**
     * Package-private so that SaveThread, in the same package, serializes with the same Gson
     * instance.
     */
    Gson gson;

    public GsonPersister(Application application, Gson gson, Class<T> clazzToCache, File cacheFolder)
            throws CacheCreationException {
        super(application, clazzToCache, cacheFolder);
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected T readCacheDataFromFile(File file) throws CacheLoadingException {
        Object result = null;
        try {
            // Reads the whole file as one string and parses it into the handled class; a read
            // failure leaves result null, so the caller gets null instead of an exception.
            result = gson.fromJson(FileUtils.readFileToString(file), getHandledClass());
        } catch (IOException ex) {
            // an unreadable cache file is treated as empty
        }
        return (T) result;
    }

    @Override
    public T saveDataToCacheAndReturnData(T data, Object cacheKey) throws CacheSavingException {
        try {

            if (isAsyncSaveEnabled()) {
                // The write happens later on the new thread, so this method returns before the
                // file is written, and any write error is printed by that thread.
                Thread thread = new SaveThread(this, cacheKey, data);
                thread.start();
            } else {
                FileUtils.writeStringToFile(getCacheFile(cacheKey), gson.toJson(data));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The same data is returned whether or not it was written, including after a failed write.
        return data;
    }
}
