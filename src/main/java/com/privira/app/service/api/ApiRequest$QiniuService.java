package com.privira.app.service.api;

import com.privira.app.service.provider.QiniuServiceProvider;
import com.privira.foundation.vodka.VodkaInjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this visible to reflection; it binds QiniuServiceProvider.
 */
@VodkaInjection(provider = QiniuServiceProvider.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiRequest$QiniuService {
}
