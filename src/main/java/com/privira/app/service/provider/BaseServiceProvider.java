/*
 * Shared Retrofit setup for service providers. Each subclass supplies only a base URL and an
 * interface class. configureBuilder passes that URL through AppEnvironment.serverUrl and attaches
 * the converter factory fetched from the RetrofitConverterProvider through VodkaService.
 */
package com.privira.app.service.provider;

import com.privira.app.service.AppEnvironment;
import com.privira.app.service.provider.base.RetrofitInterfaceProvider;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;

import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class BaseServiceProvider<T> extends RetrofitInterfaceProvider<T> {

    protected abstract String getBaseUrl();

    @Override
    protected final Retrofit.Builder configureBuilder(Retrofit.Builder builder) throws VodkaProviderException {
        return builder.baseUrl(AppEnvironment.serverUrl(getBaseUrl())).addConverterFactory((Converter.Factory) VodkaService.getProvider(RetrofitConverterProvider.class).get());
    }
}
