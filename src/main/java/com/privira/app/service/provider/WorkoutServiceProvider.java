package com.privira.app.service.provider;

import com.privira.app.service.api.WorkoutInterface;
import com.privira.app.service.provider.base.RetrofitInterfaceProvider;
import com.privira.foundation.vodka.ProviderException;

import retrofit.RestAdapter;

/**
 * Exposes WorkoutInterface on the adapter from ApplicationAdapterProvider, so it shares that
 * endpoint, client and authorization.
 */
public class WorkoutServiceProvider extends RetrofitInterfaceProvider<WorkoutInterface> {

    @Override
    protected final Class<WorkoutInterface> getInterfaceClass() {
        return WorkoutInterface.class;
    }

    @Override
    protected final RestAdapter getRestAdapter() throws ProviderException {
        return get(ApplicationAdapterProvider.class);
    }

}
