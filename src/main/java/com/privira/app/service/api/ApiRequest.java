/*
 * Base class for the app's network requests: it extends the Vodka request with a result class and
 * gives subclasses services in two ways. Nested annotations, each tagged with @VodkaInjection
 * naming a provider and kept at run time, mark what is injected. getService instead looks a
 * service up by its Retrofit interface in a static table and asks VodkaService for that provider's
 * instance. The class also sets no retry policy, defaults the cache key to null, and offers
 * helpers to run another request inline or reach the application context.
 */
package com.privira.app.service.api;

import android.content.Context;

import com.octo.android.robospice.request.SpiceRequest;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.WorkoutServiceProvider;
import com.privira.foundation.io.key.CacheKey;
import com.privira.foundation.vodka.VodkaRequest;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.provider.SingletonProvider;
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
import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest<RESULT> extends VodkaRequest<RESULT> implements CacheKey {

    @VodkaInjection(provider = AccountServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AccountService {
    }

    @VodkaInjection(provider = CourseServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CourseService {
    }

    @VodkaInjection(provider = CredentialManagerProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CredentialService {
    }

    @VodkaInjection(provider = DianpingServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DianpingService {
    }

    @VodkaInjection(provider = MallServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MallService {
    }

    @VodkaInjection(provider = QiniuServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface QiniuService {
    }

    /**
     * The annotation's name differs from its provider: it injects from FitTimeServiceProvider, the
     * same provider the table gives for FitTimeInterface.
     */
    @VodkaInjection(provider = FitTimeServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SocialService {
    }

    @VodkaInjection(provider = StatisticServiceProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface StatisticService {
    }

    /**
     * The provider of each service interface, for requests that ask for a service by its
     * interface instead of having it injected.
     */
    private static final Map<Class<?>, Class<? extends SingletonProvider>> PROVIDERS = new HashMap<>();

    static {
        // Filled once when the class loads and only read afterwards. WorkoutInterface is reachable
        // only through getService, as no nested annotation names its provider.
        PROVIDERS.put(FitTimeInterface.class, FitTimeServiceProvider.class);
        PROVIDERS.put(AccountInterface.class, AccountServiceProvider.class);
        PROVIDERS.put(CourseInterface.class, CourseServiceProvider.class);
        PROVIDERS.put(MallInterface.class, MallServiceProvider.class);
        PROVIDERS.put(QiniuInterface.class, QiniuServiceProvider.class);
        PROVIDERS.put(DianpingInterface.class, DianpingServiceProvider.class);
        PROVIDERS.put(StatisticInterface.class, StatisticServiceProvider.class);
        PROVIDERS.put(WorkoutInterface.class, WorkoutServiceProvider.class);
    }

    public ApiRequest(Class<RESULT> resultClass) {
        super(resultClass);
        // Passing null leaves the request with no retry policy of its own.
        setRetryPolicy(null);
    }

    @Override
    public Object getCacheKey() {
        return null;
    }

    /**
     * The service implementing the interface, shared with the injected ones.
     */
    @SuppressWarnings("unchecked")
    protected <S> S getService(Class<S> serviceInterface) throws Exception {
        // The map is keyed by exact class, so an interface not registered in PROVIDERS, including
        // a subtype of a registered one, fails here with IllegalArgumentException.
        Class<? extends SingletonProvider> provider = PROVIDERS.get(serviceInterface);
        if (provider == null) {
            throw new IllegalArgumentException("no provider for " + serviceInterface.getName());
        }
        // The cast is unchecked: whatever the provider's get returns is handed back as S.
        return (S) VodkaService.getProvider(provider).get();
    }

    /**
     * Runs another request at once on this request's thread and returns its result. The cache
     * duration is not consulted: the other request always loads.
     */
    protected <R> R execute(SpiceRequest<R> request, long cacheDuration) throws Exception {
        // Any exception thrown by the nested load propagates to this request's caller.
        return request.loadDataFromNetwork();
    }

    protected Context getContext() {
        // Comes from the application class's static accessor, so subclasses need no context handed
        // to them.
        return FitTimeApplication.getContext();
    }
}
