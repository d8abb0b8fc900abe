package com.privira.app.service.api;

import com.privira.app.service.provider.StatisticServiceProvider;
import com.privira.foundation.vodka.VodkaInjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this visible to reflection; it binds StatisticServiceProvider.
 */
@VodkaInjection(provider = StatisticServiceProvider.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiRequest$StatisticService {
}
