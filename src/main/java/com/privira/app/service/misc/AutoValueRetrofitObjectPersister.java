/*
 * Caches Retrofit-converted objects for RoboSpice under a resolved class. The constructor swaps
 * the requested class for its counterpart without the "AutoParcel_" prefix, and canHandleClass
 * also accepts any class assignable to that counterpart.
 */
package com.privira.app.service.misc;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.retrofit.RetrofitObjectPersister;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit.converter.Converter;

public class AutoValueRetrofitObjectPersister<T> extends RetrofitObjectPersister<T> {

    public AutoValueRetrofitObjectPersister(Application application, Converter converter, Class<T> clazz) throws CacheCreationException {
        this(application, converter, clazz, null);
    }

    public AutoValueRetrofitObjectPersister(Application application, Converter converter, Class<T> clazz, File cacheFolder) throws CacheCreationException {
        super(application, converter, findAutoValueAncestorClass(clazz), cacheFolder);
    }

    @Override public boolean canHandleClass(Class<?> clazz) {
        // Beyond the superclass check, any subtype of the handled class qualifies, so one
        // persister serves all of them.
        return super.canHandleClass(clazz) || getHandledClass().isAssignableFrom(clazz);
    }

    private static Map<Class<?>, Class<?>> _AutoValueClassCache = new HashMap<>();

    /**
     * Example: for p.AutoParcel_Item it loads p.Item, and if no such class exists the class maps
     * to itself. Each result is memoised, and the recursive call then returns straight from the
     * cache entry just filled.
     */
    private static <MODEL> Class<MODEL> findAutoValueAncestorClass(Class<MODEL> clazz) {
        if (_AutoValueClassCache.containsKey(clazz)) {
            return (Class<MODEL>) _AutoValueClassCache.get(clazz);
        } else {
            try {
                _AutoValueClassCache.put(clazz, Class.forName(clazz.getPackage().getName() + "." + clazz.getSimpleName().replace("AutoParcel_", "")));
            } catch (ClassNotFoundException e) {
                _AutoValueClassCache.put(clazz, clazz);
            }
            return findAutoValueAncestorClass(clazz);
        }
    }

}
