package com.privira.app.reflect;

import retrofit2.as;

final class CacheReadCallable implements rx.functions.Func0 {
    final CachedRequest request;
    final String key;

    CacheReadCallable(CachedRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    @Override
    public final Object call() {
        Object cachedObject = request.objectCache.get(key, request.responseType);
        // A miss returns rx.Observable.c() instead of null; wrapped values are wrapped again with as.a
        // before being emitted.
        if (cachedObject != null) {
            if (request.wrapped) {
                return rx.Observable.b(as.a(cachedObject));
            }
            return rx.Observable.b(cachedObject);
        } else {
            return rx.Observable.c();
        }
    }
}
