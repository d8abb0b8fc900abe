/*
 * Builds a Gson converter factory from MallGson's Gson instance. MallServiceProvider fetches this
 * factory through VodkaService.
 */
package com.privira.app.service.provider;

import com.privira.app.service.misc.MallGson;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.provider.SingletonProvider;

import retrofit2.converter.gson.GsonConverterFactory;

public class MallConverterProvider extends SingletonProvider {
    @Override
    public final Object provide() throws VodkaProviderException {
        return GsonConverterFactory.create(MallGson.INSTANCE.gson);
    }
}
