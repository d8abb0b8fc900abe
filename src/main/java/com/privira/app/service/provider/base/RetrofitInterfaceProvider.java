package com.privira.app.service.provider.base;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.misc.ResponseConverterFactory;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.provider.SingletonProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds an implementation of getInterfaceClass() using the OkHttp client of this provider's
 * variant.
 */
public abstract class RetrofitInterfaceProvider<T> extends SingletonProvider<T> {

    /**
     * The OkClientProvider variant this provider's client is built with (0 unless a subclass sets it).
     */
    protected int concurrency;

    @Override
    public final T provide() throws VodkaProviderException {
        Retrofit.Builder builder = new Retrofit.Builder();
        // configureBuilder runs first and must set the base URL, otherwise build() throws
        // IllegalStateException.
        configureBuilder(builder);
        builder.client(prepare());
        builder.addCallAdapterFactory(new ResponseConverterFactory());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Class<T> serviceClass = getInterfaceClass();
        // getInterfaceClass must return an interface, because Retrofit.create rejects classes.
        return builder.build().create(serviceClass);
    }

    protected abstract Retrofit.Builder configureBuilder(Retrofit.Builder builder) throws VodkaProviderException;

    protected OkHttpClient prepare() throws VodkaProviderException {
        // Passes this provider's variant, so the subclass picks the timeout row and the
        // interceptor set in OkClientProvider.
        return (OkHttpClient) VodkaService.getProvider(OkClientProvider.class, concurrency).get();
    }

    @Override
    public final Context getContext() {
        return FitTimeApplication.getContext();
    }

    protected abstract Class<T> getInterfaceClass();
}
