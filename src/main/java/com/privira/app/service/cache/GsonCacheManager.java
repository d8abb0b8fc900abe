package com.privira.app.service.cache;

import android.app.Application;

import com.google.gson.Gson;

import java.io.File;

/**
 * Creates a GsonPersister for each requested class, all of them sharing the one Gson instance
 * given here.
 */
public final class GsonCacheManager extends com.octo.android.robospice.c.b.c_2 {

    private Gson gson;

    public GsonCacheManager(Application application, Gson gson) throws com.octo.android.robospice.c.a.a_2 {
        super(application, null, null);
        this.gson = gson;
    }

    @Override
    public <T> com.octo.android.robospice.c.b.a_2<T> a(Class<T> clazz, File folder)
            throws com.octo.android.robospice.c.a.a_2 {
        // Every persister shares the manager's application and Gson instance.
        GsonPersister<T> persister = new GsonPersister<>(a, gson, clazz, folder);
        return persister;
    }

}
