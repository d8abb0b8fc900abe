package com.privira.foundation.vodka;

import com.privira.foundation.vodka.provider.CacheManagerProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an execution parameter to be injected from {@link CacheManagerProvider}.
 */
@VodkaInjection(provider = CacheManagerProvider.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface VodkaRequest$CacheManagerService {
}
