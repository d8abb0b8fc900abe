package com.privira.foundation.io.key;

/**
 * Interface used for SpiceRequest that can generate a unique key. This key is
 * used to index the result of this request in cache engines.
 * 
 */
public interface CacheKey {

    /**
     * @return a unique key that identifies this request result in cache
     *         engines.
     */
    public Object getCacheKey();

}
