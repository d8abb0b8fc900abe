/*
 * Builds GsonPersister instances that share one Gson, so the RoboSpice file cache stores each
 * class it is asked for as JSON through the same serializer.
 */
package com.privira.app.service.cache;

import android.app.Application;

import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;
import com.octo.android.robospice.persistence.file.InFileObjectPersisterFactory;

import java.io.File;

public final class GsonPersisterFactory extends InFileObjectPersisterFactory {

    private Gson gson;

    public GsonPersisterFactory(Application application, Gson gson) throws CacheCreationException {
        // The persisters made here take their folder from createInFileObjectPersister, not from
        // these superclass arguments.
        super(application, null, null);
        this.gson = gson;
    }

    @Override
    public <T> InFileObjectPersister<T> createInFileObjectPersister(Class<T> clazz, File folder)
            throws CacheCreationException {
        return new GsonPersister<>(getApplication(), gson, clazz, folder);
    }

}
