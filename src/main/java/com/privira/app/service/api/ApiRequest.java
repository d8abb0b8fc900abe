package com.privira.app.service.api;

import com.privira.foundation.io.key.CacheKey;
import com.privira.foundation.vodka.VodkaRequest;

public abstract class ApiRequest<RESULT> extends VodkaRequest<RESULT> implements CacheKey {
    public ApiRequest(Class<RESULT> resultClass) {
        super(resultClass);
        // This runs after the superclass constructor, so it replaces any policy set there.
        setRetryPolicy(null);
    }

    @Override
    public Object getCacheKey() {
        return null;
    }
}
