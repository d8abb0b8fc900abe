package com.privira.app.reflect;

import retrofit2.as;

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
    public final void a(Object object) {
        // When wrapped, only responses whose a_3.a() check passes are cached, and the field b is
        // stored, not the wrapper itself.
        if (request.wrapped) {
            as response = (as) object;
            if (response.a_3.a()) {
                request.saveToCache(key, response.b, expiry);
            }
        } else {
            request.saveToCache(key, object, expiry);
        }
    }
}
