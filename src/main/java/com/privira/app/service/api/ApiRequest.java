package com.privira.app.service.api;

import com.privira.foundation.io.key.CacheKey;
import com.privira.foundation.vodka.VodkaRequest;
import com.privira.app.service.provider.AccountServiceProvider;
import com.privira.app.service.provider.CourseServiceProvider;
import com.privira.app.service.provider.DianpingServiceProvider;
import com.privira.app.service.provider.FitTimeServiceProvider;
import com.privira.app.service.provider.MallServiceProvider;
import com.privira.app.service.provider.QiniuServiceProvider;
import com.privira.app.service.provider.StatisticServiceProvider;
import com.privira.app.service.provider.base.CredentialManagerProvider;
import com.privira.foundation.vodka.VodkaInjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ApiRequest<RESULT> extends VodkaRequest<RESULT> implements CacheKey {

    /**
     * Runtime retention keeps this visible to reflection; it binds AccountServiceProvider.
     */
    @VodkaInjection(provider = AccountServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AccountService {
    }

    /**
     * Runtime retention keeps this visible to reflection; it binds CourseServiceProvider.
     */
    @VodkaInjection(provider = CourseServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CourseService {
    }

    /**
     * Runtime retention keeps this visible to reflection; it binds CredentialManagerProvider.
     */
    @VodkaInjection(provider = CredentialManagerProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CredentialService {
    }

    /**
     * Runtime retention keeps this visible to reflection; it binds DianpingServiceProvider.
     */
    @VodkaInjection(provider = DianpingServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DianpingService {
    }

    /**
     * Runtime retention keeps this visible to reflection; it binds MallServiceProvider.
     */
    @VodkaInjection(provider = MallServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MallService {
    }

    /**
     * Runtime retention keeps this visible to reflection; it binds QiniuServiceProvider.
     */
    @VodkaInjection(provider = QiniuServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface QiniuService {
    }

    /**
     * Runtime retention keeps this visible to reflection; it binds FitTimeServiceProvider.
     */
    @VodkaInjection(provider = FitTimeServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SocialService {
    }

    /**
     * Runtime retention keeps this visible to reflection; it binds StatisticServiceProvider.
     */
    @VodkaInjection(provider = StatisticServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface StatisticService {
    }

    public ApiRequest(Class<RESULT> resultClass) {
        super(resultClass);
        // This runs after the superclass constructor, so it replaces any policy set there.
        setRetryPolicy(null);
    }

    @Override
    public Object getCacheKey() {
        return null;
    }
}
