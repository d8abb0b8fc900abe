/*
 * Supplies the WorkoutInterface through the shared RetrofitInterfaceProvider base. The builder
 * copies its base URL from ApplicationAdapterProvider's Retrofit and reuses the same converter
 * factory. configureBuilder itself adds neither the OkHttp client nor ResponseConverterFactory.
 */
package com.privira.app.service.provider;

import com.privira.app.service.api.WorkoutInterface;
import com.privira.app.service.provider.base.RetrofitInterfaceProvider;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WorkoutServiceProvider extends RetrofitInterfaceProvider<WorkoutInterface> {

    @Override
    protected final Class<WorkoutInterface> getInterfaceClass() {
        return WorkoutInterface.class;
    }

    @Override
    protected final Retrofit.Builder configureBuilder(Retrofit.Builder builder) throws VodkaProviderException {
        // Getting the adapter here forces ApplicationAdapterProvider to build first, so
        // environment lookup and endpoint choice happen in one place.
        Retrofit adapter = (Retrofit) VodkaService.getProvider(ApplicationAdapterProvider.class).get();
        return builder.baseUrl(adapter.baseUrl()).addConverterFactory((Converter.Factory) VodkaService.getProvider(RetrofitConverterProvider.class).get());
    }

}
