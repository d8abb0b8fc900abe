package com.privira.foundation.vodka;

import com.privira.foundation.vodka.provider.ExecutorProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an execution parameter to be injected from {@link ExecutorProvider}.
 */
@VodkaInjection(provider = ExecutorProvider.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface VodkaRequest$ExecutorService {
}
