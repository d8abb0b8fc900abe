/*
 * Plugs AutoValueRetrofitObjectPersister into RoboSpice. The convenience constructors all chain to
 * the four-argument one and pass null for an omitted class list or cache folder. Every in-file
 * persister the factory creates is that subclass, built with the same converter.
 */
package com.privira.app.service.misc;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;
import com.octo.android.robospice.persistence.retrofit.RetrofitObjectPersisterFactory;

import java.io.File;
import java.util.List;

import retrofit.converter.Converter;

public class AutoValueRetrofitObjectPersisterFactory extends RetrofitObjectPersisterFactory {

    public AutoValueRetrofitObjectPersisterFactory(Application application, Converter converter, File cacheFolder) throws CacheCreationException {
        this(application, converter, null, cacheFolder);
    }

    public AutoValueRetrofitObjectPersisterFactory(Application application, Converter converter, List<Class<?>> listHandledClasses, File cacheFolder) throws CacheCreationException {
        super(application, converter, listHandledClasses, cacheFolder);
        // Kept here because createInFileObjectPersister needs the converter to build each
        // persister.
        mConverter = converter;
    }

    private Converter mConverter;

    public AutoValueRetrofitObjectPersisterFactory(Application application, Converter converter) throws CacheCreationException {
        this(application, converter, null, null);
    }

    public AutoValueRetrofitObjectPersisterFactory(Application application, Converter converter, List<Class<?>> listHandledClasses) throws CacheCreationException {
        this(application, converter, listHandledClasses, null);
    }

    /**
     * Called with the data class to persist; the new persister resolves that class to its
     * counterpart without the prefix before handing it to the superclass.
     */
    @Override public <DATA> InFileObjectPersister<DATA> createInFileObjectPersister(Class<DATA> clazz, File cacheFolder) throws CacheCreationException {
        return new AutoValueRetrofitObjectPersister<>(getApplication(), mConverter, clazz, cacheFolder);
    }

}
