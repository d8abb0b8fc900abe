package com.privira.app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import retrofit2.Response;

/**
 * Subclasses must supply a concrete type argument; the constructor reads it from the generic
 * superclass.
 */
public abstract class CachedRequest<T> {
    ObjectCache objectCache;
    boolean wrapped;
    private Type rawType;
    Type responseType;

    public CachedRequest(){
        objectCache = GsonObjectCache.getInstance();
        // Throws ClassCastException when the subclass's superclass is not parameterized.
        responseType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Decides how CacheReadCallable and CacheSaveAction treat values.
        this.wrapped = Types.isEqualType(Types.toRawClass(responseType), Response.class);
        if (wrapped) {
            Type type = this.responseType;
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalArgumentException("Call return type must be parameterized"
                        + " as Response<Foo> or Response<? extends Foo>");
            }
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type actualTypeArguments[] = parameterizedType.getActualTypeArguments();
            // zero-based
            int index = 0;
            if (actualTypeArguments.length <= index) {
                throw new IllegalArgumentException("Index " + index + " not in range [0,"
                        + actualTypeArguments.length + ") for " + parameterizedType);
            }

            type = actualTypeArguments[index];
            this.responseType = type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : type;
        }
        this.rawType = Types.toRawClass(responseType);
    }

    /**
     * An observable which fetches data from cache
     * and from server and finally delivers data to the subscriber
     *
     * @param observable Network request
     * @param key        cache key
     * @return Observable
     */
    public final rx.Observable<T> withCache(rx.Observable<T> observable, String key) {
        // Default expiry is 30 days: 30 × 24 × 60 × 60 = 2,592,000 seconds.
        return withCacheModeAndExpiry(observable, key, 0, 30 * 24 * 60 * 60);
    }

    /**
     * An observable which fetches data from cache
     * and from server and finally delivers data to the subscriber
     */
    public final rx.Observable<T> withCacheMode(rx.Observable<T> observable, String key, int mode) {
        return withCacheModeAndExpiry(observable, key, mode, 30 * 24 * 60 * 60);
    }

    /**
     * An observable which fetches data from cache
     * and from server and finally delivers data to the subscriber.
     * Mode 1 returns only the network request, mode 3 the request as given,
     * other modes combine cache and network.
     */
    public final rx.Observable<T> withCacheModeAndExpiry(
            rx.Observable<T> observable,
            String key,
            int mode,
            int expiry) {
        // The cache read runs on the io scheduler; the network observable gets a
        // CacheSaveAction for the same key and expiry.
        rx.Observable<T> cache = rx.Observable.defer(new CacheReadCallable(this, key)).subscribeOn(rx.schedulers.Schedulers.io());
        rx.Observable<T> http = observable.doOnNext(new CacheSaveAction(this, key, expiry));
        rx.Observable<T> resultFunc = rx.Observable.concat((rx.Observable)
                rx.Observable.just((Object) cache, (Object) http));

        // Mode 3 skips the cache entirely; mode 1 saves network results but never reads the cache.
        switch (mode) {
            case 3:
                return observable;
            case 1:
                return http;
            case 2:
                return resultFunc.first();
            default:
                return resultFunc;
        }
    }

    /**
     * Saves the value to the cache.
     */
    public final <T> void saveToCache(String key, T value, int expiry) {
        rx.observables.ConnectableObservable<T> cacheWriteSubject = rx.Observable.defer(new CacheWriteCallable(this, key, value, expiry))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).publish();
        cacheWriteSubject.connect();
    }
}
