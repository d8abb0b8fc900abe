package com.privira.app.service.cache;

import android.app.Application;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public final class GsonPersister<T> extends com.octo.android.robospice.c.b.a_2<T> {

    Gson gson;

    public GsonPersister(Application application, Gson gson, Class<T> clazzToCache, File cacheFolder)
            throws com.octo.android.robospice.c.a.a_2 {
        super(application, clazzToCache, cacheFolder);
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected T a(File file) throws com.octo.android.robospice.c.a.b_2 {
        Object result = null;
        try {
            // The whole file is read as text and parsed with the persister's class token; an
            // IOException leaves the result null.
            result = gson.fromJson(org.a.a.a.a_2.a(file), c_3);
        } catch (IOException ex) {
            // an unreadable cache file is treated as empty
        }
        // A null result is returned as is, so callers must handle a missing or unreadable cache
        // entry.
        return (T) result;
    }

    @Override
    public T a(T data, Object cacheKey) throws com.octo.android.robospice.c.a.c_2 {
        try {

            // When this flag is set the write runs on a new thread and the method returns before
            // the file is written.
            if (a) {
                Thread thread = new SaveThread(this, cacheKey, data);
                thread.start();
            } else {
                org.a.a.a.a_2.a(c(cacheKey), gson.toJson(data));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The input data is returned whether or not the write succeeded.
        return data;
    }
}
