package com.privira.app.service.api;

import com.privira.app.service.provider.DianpingServiceProvider;
import com.privira.foundation.vodka.VodkaInjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this visible to reflection; it binds DianpingServiceProvider.
 */
@VodkaInjection(provider = DianpingServiceProvider.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiRequest$DianpingService {
}
