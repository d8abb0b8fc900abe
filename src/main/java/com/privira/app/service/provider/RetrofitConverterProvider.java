package com.privira.app.service.provider;

import com.privira.app.service.misc.AutoGson;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.provider.SingletonProvider;

/**
 * Shared singleton converter, backed by AutoGson, used by every BaseServiceProvider.
 */
public class RetrofitConverterProvider extends SingletonProvider {
    @Override
    public final Object create() throws VodkaProviderException {
        return retrofit2.b.a.a_2.a(AutoGson.INSTANCE.gson);
    }
}
