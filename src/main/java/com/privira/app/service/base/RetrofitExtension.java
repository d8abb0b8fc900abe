package com.privira.app.service.base;

import android.app.Application;

import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;

/**
 * Extension that offers the Retrofit services of one server: subclasses say which interfaces and
 * how the RestAdapter is built; every request that is a {@link Client} gets this extension.
 */
public abstract class RetrofitExtension extends CoreService.Extension {

    private final Map<Class<?>, Object> services = new HashMap<>();

    private RestAdapter restAdapter;

    public RetrofitExtension(CoreService service) {
        super(service);
    }

    @Override
    public void onCreate() {
        restAdapter = createRestAdapterBuilder().build();
    }

    @Override
    public void onCacheManager(Application application, CacheManager cacheManager) {
    }

    @Override
    public void onAddRequest(SpiceRequest<?> request) {
        if (request instanceof Client) {
            ((Client) request).addRetrofitExtension(this);
        }
    }

    @Override
    public void onDestroy() {
    }

    protected abstract RestAdapter.Builder createRestAdapterBuilder();

    /**
     * Makes the interface available; call it from onCreate after super.onCreate().
     */
    protected final void addRetrofitInterface(Class<?> serviceClass) {
        services.put(serviceClass, restAdapter.create(serviceClass));
    }

    /**
     * The service of that interface, or null when this extension does not offer it.
     */
    public final Object getRetrofitService(Class<?> serviceClass) {
        return services.get(serviceClass);
    }

    /**
     * A request that wants the Retrofit services of the running extensions.
     */
    public interface Client {
        void addRetrofitExtension(RetrofitExtension extension);
    }
}
