/*
 * Deferred cache write for CachedRequest.saveToCache. It stores the value under its key, passes
 * mode as the put's expiry argument, and returns an empty observable so nothing is emitted.
 */
package com.privira.app.reflect;

final class CacheWriteCallable<T> implements rx.functions.Func0 {
    final CachedRequest request;
    final String key;
    final T value;
    final int mode;

    CacheWriteCallable(CachedRequest request, String key, T value, int mode) {
        this.request = request;
        this.key = key;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        request.objectCache.put(key, value, mode);
        return rx.Observable.empty();
    }
}
