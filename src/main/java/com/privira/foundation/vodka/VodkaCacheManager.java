package com.privira.foundation.vodka;

import com.octo.android.robospice.persistence.CacheManager;

/**
 * Robospice cache manager exposed through {@link VodkaCacheManagerApi}.
 */
public final class VodkaCacheManager extends CacheManager implements VodkaCacheManagerApi {
}
