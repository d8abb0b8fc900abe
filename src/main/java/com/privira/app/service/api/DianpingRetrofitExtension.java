/*
 * Registers DianpingInterface as a Retrofit interface and builds its RestAdapter. The endpoint
 * comes from AppEnvironment.serverUrl. Bodies are converted by a Jackson converter over the shared
 * AutoMapper instance, and every request passes through the user-agent interceptor.
 */
package com.privira.app.service.api;

import com.privira.app.model.misc.AutoMapper;
import com.privira.app.service.AppEnvironment;
import com.privira.app.service.base.CoreService;
import com.privira.app.service.base.RetrofitExtension;
import com.privira.app.service.misc.ClassicalUserAgentRequestInterceptor;
import com.privira.app.service.misc.CustomJacksonConverter;

import retrofit.RestAdapter;

public class DianpingRetrofitExtension extends RetrofitExtension {

    public DianpingRetrofitExtension(CoreService service) {
        super(service);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(DianpingInterface.class);
    }

    /**
     * The literal is only a default: AppEnvironment.serverUrl decides the endpoint that
     * createRestAdapterBuilder actually uses.
     */
    public String getEndpoint() {
        return AppEnvironment.serverUrl("http://api.dianping.com");
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        // No client is set here, so Retrofit's default HTTP client and its timeouts apply.
        return new RestAdapter.Builder()
                .setEndpoint(getEndpoint())
                .setConverter(new CustomJacksonConverter(AutoMapper.getInstance()))
                .setRequestInterceptor(new ClassicalUserAgentRequestInterceptor());
    }
}
