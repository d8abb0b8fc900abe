package com.privira.foundation.vodka;

/**
 * Robospice cache manager exposed through {@link VodkaCacheManagerApi}.
 */
public final class VodkaCacheManager extends com.octo.android.robospice.c.b_2 implements VodkaCacheManagerApi {
}
