package com.privira.app.service.provider;

import com.privira.app.service.ServerEnvironment;
import com.privira.app.service.provider.base.AuthorizationInterceptor;
import com.privira.app.service.provider.base.AuthorizationProvider;
import com.privira.app.service.provider.base.OkClientProvider;
import com.privira.foundation.vodka.ProviderException;
import com.privira.foundation.vodka.provider.SingletonProvider;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RestAdapter;

/**
 * Builds the RestAdapter shared by the service providers; converter and HTTP client come from
 * other providers, and every request passes through AuthorizationInterceptor.
 */
public class ApplicationAdapterProvider extends SingletonProvider {

    @Override
    public final Object create() throws ProviderException {
        return new RestAdapter.Builder()
                .setEndpoint(getEndpoint())
                .setConverter(get(RetrofitConverterProvider.class))
                .setClient(get(OkClientProvider.class))
                .setRequestInterceptor(new AuthorizationInterceptor(context,
                        get(AuthorizationProvider.class)))
                .build();
    }

    private Endpoint getEndpoint() {
        switch (ServerEnvironment.current()) {
            case PRODUCTION:
                return Endpoints.newFixedEndpoint("https://api.service.example");
            case SANDBOX:
                return Endpoints.newFixedEndpoint("https://test.service.example");
            // Only PRODUCTION and SANDBOX map to a host; any other environment gets no endpoint.
            default:
                return null;
        }
    }

}
