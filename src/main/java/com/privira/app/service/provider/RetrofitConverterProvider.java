package com.privira.app.service.provider;

import com.privira.app.service.misc.AutoGson;
import com.privira.app.service.misc.LegacyConverterFactory;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.provider.SingletonProvider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared singleton converter, backed by AutoGson, used by every BaseServiceProvider; the older
 * calls' models go through LegacyConverterFactory.
 */
public class RetrofitConverterProvider extends SingletonProvider {
    @Override
    public final Object provide() throws VodkaProviderException {
        return new LegacyConverterFactory(GsonConverterFactory.create(AutoGson.INSTANCE.gson));
    }
}
