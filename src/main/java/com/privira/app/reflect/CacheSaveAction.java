package com.privira.app.reflect;

import retrofit2.Response;

final class CacheSaveAction implements rx.functions.Action1 {
    final CachedRequest request;
    final String key;
    final int expiry;

    CacheSaveAction(CachedRequest request, String key, int expiry) {
        this.request = request;
        this.key = key;
        this.expiry = expiry;
    }

    @Override
    public final void call(Object object) {
        // When wrapped, only successful responses are cached, and their body is stored, not the
        // wrapper itself.
        if (request.wrapped) {
            Response response = (Response) object;
            if (response.isSuccessful()) {
                request.saveToCache(key, response.body(), expiry);
            }
        } else {
            request.saveToCache(key, object, expiry);
        }
    }
}
