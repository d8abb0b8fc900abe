/*
 * Sets up the mall API client directly on RetrofitInterfaceProvider rather than
 * BaseServiceProvider. Its base URL comes from ShopUrls instead of AppEnvironment, and it uses the
 * MallConverterProvider converter in place of the shared one.
 */
package com.privira.app.service.provider;

import okhttp3.OkHttpClient;

import com.privira.app.service.api.MallInterface;
import com.privira.app.service.provider.base.RetrofitInterfaceProvider;
import com.privira.app.shop.ShopUrls;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MallServiceProvider extends RetrofitInterfaceProvider<MallInterface> {

    @Override
    protected final Class<MallInterface> getInterfaceClass() {
        return MallInterface.class;
    }

    @Override
    protected final OkHttpClient prepare() throws VodkaProviderException {
        // Assigned before delegating, so the value 4 is already in place when the inherited
        // prepare() runs.
        concurrency = 4;
        return super.prepare();
    }

    @Override
    protected final Retrofit.Builder configureBuilder(Retrofit.Builder builder) throws VodkaProviderException {
        return builder.baseUrl(ShopUrls.baseUrl).addConverterFactory((Converter.Factory) VodkaService.getProvider(MallConverterProvider.class).get());
    }
}
