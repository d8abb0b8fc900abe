package com.privira.app.reflect;

import retrofit2.as;

final class CacheReadCallable implements rx.c.e {
    final CachedRequest request;
    final String key;

    CacheReadCallable(CachedRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    @Override
    public final Object call() {
        Object cachedObject = request.objectCache.get(key, request.responseType);
        // A miss returns rx.k.c() instead of null; wrapped values are wrapped again with as.a
        // before being emitted.
        if (cachedObject != null) {
            if (request.wrapped) {
                return rx.k.b(as.a(cachedObject));
            }
            return rx.k.b(cachedObject);
        } else {
            return rx.k.c();
        }
    }
}
