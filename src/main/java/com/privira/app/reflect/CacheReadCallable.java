package com.privira.app.reflect;

import retrofit2.Response;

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
        // A miss returns an empty observable instead of null; wrapped values are wrapped again in a
        // successful Response before being emitted.
        if (cachedObject != null) {
            if (request.wrapped) {
                return rx.Observable.just(Response.success(cachedObject));
            }
            return rx.Observable.just(cachedObject);
        } else {
            return rx.Observable.empty();
        }
    }
}
