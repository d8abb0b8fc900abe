/*
 * Spice service that prepares requests before queueing them and serves as cache manager and
 * Context for providers. addRequest sets the offline flag and, for VodkaRequest or @VodkaMixture
 * targets, fills their execution arguments from providers. Providers live in a static registry
 * keyed by class and index; each is created on first use and wired to the running instance
 * recorded in onCreate. onDestroy clears both, so a provider created while no service is running
 * gets null fields.
 */
package com.privira.foundation.vodka;

import android.util.Log;
import android.util.SparseArray;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class VodkaService extends SpiceService implements VodkaCacheManagerApi {

    public static final String TAG = VodkaService.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onDestroy; every provider created in between receives it as
     * manager, context and service.
     */
    private static VodkaService instance;

    private static Map<Class<? extends VodkaProvider>, SparseArray<VodkaProvider>> providers
            = new HashMap<Class<? extends VodkaProvider>, SparseArray<VodkaProvider>>();

    public static <P extends VodkaProvider> P getProvider(final Class<P> providerClass) throws VodkaProviderException {
        return getProvider(providerClass, 0);
    }

    public static <P extends VodkaProvider> P getProvider(final Class<P> providerClass, final int index)
            throws VodkaProviderException {
        SparseArray<VodkaProvider> providerArray = providers.get(providerClass);
        if (providerArray == null) {
            providerArray = new SparseArray<VodkaProvider>(1);
            providers.put(providerClass, providerArray);
        }
        VodkaProvider provider = providerArray.get(index);
        // Created once per class and index through its no-argument constructor; any failure,
        // including an inaccessible constructor, becomes a VodkaProviderException and nothing is
        // stored.
        if (provider == null) {
            try {
                provider = providerClass.newInstance();
                provider.manager = VodkaService.instance;
                provider.context = VodkaService.instance;
                provider.service = VodkaService.instance;
                provider.index = index;
                providerArray.put(index, provider);
            } catch (Exception exception) {
                throw new VodkaProviderException(providerClass, exception);
            }
        }
        return (P) provider;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        // Dropping the providers ensures none outlives the service while holding a stale instance
        // reference.
        providers.clear();
    }

    @Override
    public final <T> T loadDataFromCache(Class<T> clazz, Object key, long duration) throws CacheLoadingException,
            CacheCreationException {
        // Yields null whenever isDataInCache reports false for the key and duration.
        return isDataInCache(clazz, key, duration) ? getDataFromCache(clazz, key) : null;
    }

    @Override
    public final <T> T saveDataToCacheAndReturnData(T data, Object key) throws CacheCreationException,
            CacheSavingException {
        return putDataInCache(key, data);
    }

    @Override
    public final void addRequest(CachedSpiceRequest<?> request,
            Set<RequestListener<?>> requestListeners) {
        SpiceRequest<?> target = request.getSpiceRequest();
        // Request is offline by default
        if (target instanceof VodkaRequest) {
            // A VodkaRequest decides for itself; every other request is forced offline.
            request.setOffline(((VodkaRequest)target).isOffline());
        } else {
            request.setOffline(true);
        }
        if (target instanceof VodkaRequest || target.getClass().isAnnotationPresent(VodkaMixture.class)) {
            if (target instanceof VodkaTarget) {
                try {
                    // A failed injection surfaces as a RuntimeException from addRequest, so the
                    // request never reaches super.addRequest and is not queued.
                    injectDependencies((VodkaTarget)target);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            else {
                Log.w(TAG, target.getClass() + " annotated as @VodkaMixture but does not implement VodkaTarget. "
                        + "It's ok when implementing execution with no dependency, "
                        + "otherwise, dependency injection can run into trouble.");
            }
        } else {
            if (target instanceof VodkaTarget) {
                Log.w(TAG, new StringBuilder().append(target.getClass()).append(" implements VodkaTarget but not annotated as "
                        + "@VodkaMixture, are you sure it's ready for vodka execution?").toString());
            }
        }
        super.addRequest(request, requestListeners);
    }

    public final synchronized void injectDependencies(final VodkaTarget target) throws Exception {
        if (!VodkaRequest.declaresExecution(target.getClass())) {
            return;
        }
        VodkaTypeInfo typeInfo = VodkaRequest.findTypeInfo(target.getClass());
        Object[] dependencies = new Object[typeInfo.injections.length];
        for (int index = 0; index != dependencies.length; index++) {
            VodkaInjection injectionInfo = typeInfo.injections[index];
            // Example: a parameter marked @ContextService resolves
            // getProvider(ContextProvider.class, 0).provide(). The value must be an instance of
            // the declared parameter type, so a null result is rejected too.
            Object dependency = getProvider(injectionInfo.provider(), injectionInfo.order()).provide();
            if (typeInfo.parameterTypes[index].isInstance(dependency)) {
                dependencies[index] = dependency;
            } else {
                throw new IllegalArgumentException(
                        target.getClass().getSimpleName() + " requires " + typeInfo.parameterTypes[index].getSimpleName()
                                + " but got " + (dependency == null ? "null" : dependency.getClass().getSimpleName()) + ".");
            }
        }
        target.setDependency(dependencies);
    }
}
