/*
 * Background request service built on VodkaService. It runs five worker threads, posts no
 * foreground notification and caches results through two persisters: a file store and a Gson-based
 * one using AutoGson's Gson. getService is the static entry point that resolves API interfaces
 * from provider classes.
 */
package com.privira.app.service;

import android.app.Application;
import android.app.Notification;
import android.support.annotation.NonNull;

import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;

import com.privira.app.service.cache.GsonPersisterFactory;
import com.privira.app.service.misc.AutoGson;
import com.privira.foundation.io.cache.FileCacheStorage;
import com.privira.foundation.vodka.VodkaCacheManager;
import com.privira.foundation.vodka.VodkaProvider;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;

import roboguice.util.temp.Ln;

public class FitTimeService extends VodkaService
{

    static
    {
        Ln.getConfig().getLoggingLevel();
    }

    @Override
    public int getThreadCount()
    {
        return 5;
    }

    @NonNull
    public static <T> T getService(Class<? extends VodkaProvider<T>> clazz)
    {
        // Marked non-null; fails with an unchecked exception when the provider throws.
        return resolveService(clazz);
    }

    private static FitTimeService instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    @Override
    public final Notification createDefaultNotification()
    {
        return null;
    }

    @NonNull
    private static <T> T resolveService(Class<? extends VodkaProvider<T>> clazz)
    {
        T result = null;
        try
        {
            // Looks up clazz through the inherited getProvider with index 0 and returns its
            // provide() result.
            result = getProvider(clazz, 0).provide();
        }
        catch (VodkaProviderException e)
        {
            // Checked provider failures become an IllegalStateException naming the provider class.
            // Callers such as the service holders therefore need no try block, and their cached
            // field stays null for a retry.
            throw new IllegalStateException("Provider failed for " + clazz.getName(), e);
        }
        return result;
    }

    @Override
    public final CacheManager createCacheManager(Application application)
            throws CacheCreationException
    {
        VodkaCacheManager cacheManager = new VodkaCacheManager();
        // The file persister is added before the Gson persister.
        cacheManager.addPersister(new FileCacheStorage(application));
        cacheManager.addPersister(new GsonPersisterFactory(application, AutoGson.INSTANCE.gson));
        return cacheManager;
    }
}
