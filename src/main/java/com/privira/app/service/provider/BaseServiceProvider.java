package com.privira.app.service.provider;

import com.privira.app.service.provider.base.RetrofitInterfaceProvider;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;

import retrofit2.av;
import retrofit2.l;

/**
 * Providers that only differ by base URL share this builder setup. That setup is the base URL plus
 * the shared converter from RetrofitConverterProvider.
 */
public abstract class BaseServiceProvider<T> extends RetrofitInterfaceProvider<T> {

    protected abstract String getBaseUrl();

    @Override
    protected final av configureBuilder(av builder) throws VodkaProviderException {
        // The URL is read on every configure call, so the environment in effect at that moment
        // decides the host.
        return builder.a(getBaseUrl()).a((l) VodkaService.getProvider(RetrofitConverterProvider.class).get());
    }
}
