/*
 * Lets a component receive the RoboSpice CacheManager it should use.
 */
package com.privira.foundation.io.core;

import com.octo.android.robospice.persistence.CacheManager;

public interface CacheManagerInterface {
    public void setCacheManager(CacheManager cacheManager);
}
