/*
 * Exposes the key under which a request's result is cached.
 */
package com.privira.foundation.io.core;

public interface CachedRequest {
    public Object getCacheKey();
}
