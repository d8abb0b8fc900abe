package com.privira.app.service.api;

import com.privira.app.service.provider.FitTimeServiceProvider;
import com.privira.foundation.vodka.VodkaInjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this visible to reflection; it binds FitTimeServiceProvider.
 */
@VodkaInjection(provider = FitTimeServiceProvider.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiRequest$SocialService {
}
