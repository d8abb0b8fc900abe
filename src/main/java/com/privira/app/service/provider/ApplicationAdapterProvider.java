/*
 * Provides one Retrofit instance. It takes its base URL from the current AppEnvironment and gets
 * its converter and OkHttp client from other Vodka providers. ResponseConverterFactory serves as
 * the call adapter. Other providers, such as the workout provider, read this instance's base URL.
 */
package com.privira.app.service.provider;

import com.privira.app.service.AppEnvironment;
import com.privira.app.service.misc.ResponseConverterFactory;
import com.privira.app.service.provider.base.OkClientProvider;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.provider.SingletonProvider;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit adapter shared by the service providers; converter and HTTP client come from
 * other providers, and every request passes through the client's AuthorizationInterceptor.
 */
public class ApplicationAdapterProvider extends SingletonProvider {

    @Override
    public final Object provide() throws VodkaProviderException {
        // Fetching the converter and client providers here means both must be resolvable before
        // this adapter can be built.
        return new Retrofit.Builder()
                .baseUrl(AppEnvironment.serverUrl(getEndpoint()))
                .addConverterFactory((Converter.Factory) VodkaService.getProvider(RetrofitConverterProvider.class).get())
                .client((OkHttpClient) VodkaService.getProvider(OkClientProvider.class).get())
                .addCallAdapterFactory(new ResponseConverterFactory())
                .build();
    }

    /**
     * Maps the environment to a host. For any environment other than PRODUCTION or SANDBOX it
     * returns null, and that null is passed unchanged to AppEnvironment.serverUrl.
     */
    private String getEndpoint() {
        switch (AppEnvironment.getEnvironment()) {
            case PRODUCTION:
                return "https://api.service.example";
            case SANDBOX:
                return "https://test.service.example";
            default:
                return null;
        }
    }

}
