package com.privira.foundation.vodka;

import com.privira.foundation.vodka.provider.ContextProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an execution parameter to be injected from {@link ContextProvider}.
 */
@VodkaInjection(provider = ContextProvider.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface VodkaRequest$ContextService {
}
