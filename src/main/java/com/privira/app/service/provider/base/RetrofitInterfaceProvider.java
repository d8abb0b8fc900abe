package com.privira.app.service.provider.base;

import a.at;
import a.n;

import android.content.Context;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.misc.ResponseConverterFactory;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.provider.SingletonProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.a.a.h;
import retrofit2.au;
import retrofit2.av;
import retrofit2.ay;

/**
 * Builds an implementation of getServiceClass() using the OkHttp client of this provider's
 * variant.
 */
public abstract class RetrofitInterfaceProvider<T> extends SingletonProvider<T> {

    @Override
    public final T provide() throws VodkaProviderException {
        av builder = new av();
        // configure runs first and must leave builder.c set, otherwise provide throws
        // IllegalStateException. Anything configure puts in builder.b is overwritten on the next
        // line.
        configure(builder);
        builder.b = ay.a((n) ay.a(getClient(), "client == null"), "factory == null");
        builder.a(new ResponseConverterFactory());
        builder.a(new h());
        if (builder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        n callFactory = builder.b;
        if (callFactory == null) {
            callFactory = new at();
        }
        Executor callbackExecutor = builder.f;
        if (callbackExecutor == null) {
            callbackExecutor = builder.a_3.b();
        }
        List adapterFactories = new ArrayList<>(builder.e);
        adapterFactories.add(builder.a_3.a(callbackExecutor));
        ArrayList converterFactories = new ArrayList<>(builder.d);
        retrofit2.at retrofit = new retrofit2.at(callFactory, builder.c, converterFactories,
                adapterFactories, callbackExecutor, builder.g);
        Class<T> serviceClass = getServiceClass();
        ay.a(serviceClass);
        if (retrofit.d) {
            retrofit.a(serviceClass);
        }
        // getServiceClass must return an interface, because Proxy.newProxyInstance rejects
        // classes.
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass},
                new au(retrofit, serviceClass));
    }

    public abstract av configure(av builder) throws VodkaProviderException;

    public at getClient() throws VodkaProviderException {
        // Passes this provider's variant, so the subclass picks the timeout row and the
        // interceptor set in OkClientProvider.
        return (at) VodkaService.getProvider(OkClientProvider.class, variant).get();
    }

    @Override
    public final Context getContext() {
        return FitTimeApplication.getContext();
    }

    public abstract Class<T> getServiceClass();
}
