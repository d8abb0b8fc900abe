package com.privira.foundation.vodka;

import android.util.Log;
import android.util.SparseArray;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.e.l;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class VodkaService extends SpiceService implements VodkaCacheManagerApi {

    public static final String TAG = VodkaService.class.getSimpleName();

    /**
     * Set only between onCreate and onDestroy. Providers created outside that window get null
     * service, manager and context.
     */
    private static VodkaService instance;

    private static Map<Class<? extends VodkaProvider>, SparseArray<VodkaProvider>> providers
            = new HashMap<Class<? extends VodkaProvider>, SparseArray<VodkaProvider>>();

    /**
     * Index 0 matches the default of VodkaInjection.order.
     */
    public static VodkaProvider getProvider(final Class<? extends VodkaProvider> providerClass) throws VodkaProviderException {
        return getProvider(providerClass, 0);
    }

    public static VodkaProvider getProvider(final Class<? extends VodkaProvider> providerClass, final int index)
            throws VodkaProviderException {
        // Providers are created lazily, one per class and index, and kept in a static map. Any
        // failure, including a missing accessible no-arg constructor, becomes a
        // VodkaProviderException.
        SparseArray<VodkaProvider> providerArray = providers.get(providerClass);
        if (providerArray == null) {
            providerArray = new SparseArray<VodkaProvider>(1);
            providers.put(providerClass, providerArray);
        }
        VodkaProvider provider = providerArray.get(index);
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
        return provider;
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
    }

    @Override
    public final <T> T a(Class<T> clazz, Object key, long duration) throws com.octo.android.robospice.c.a.b_2,
            com.octo.android.robospice.c.a.a_2 {
        // Returns null instead of the cached value whenever the check with key and duration fails.
        return b.a(clazz).b(key, duration) ? b.a(clazz, key, 0) : null;
    }

    @Override
    public final <T> T a(T data, Object key) throws com.octo.android.robospice.c.a.a_2,
            com.octo.android.robospice.c.a.c_2 {
        return b.a(data, key);
    }

    @Override
    public final void a(com.octo.android.robospice.e.a_2<?> request,
            Set<com.octo.android.robospice.e.a.c_2<?>> requestListeners) {
        l<?> target = request.c;
        // Request is offline by default
        if (target instanceof VodkaRequest) {
            request.f = ((VodkaRequest)target).isOffline();
        } else {
            request.f = true;
        }
        // Only VodkaRequest subclasses and classes annotated @VodkaMixture get dependencies. Other
        // requests pass through unchanged.
        if (target instanceof VodkaRequest || target.getClass().isAnnotationPresent(VodkaMixture.class)) {
            if (target instanceof VodkaTarget) {
                try {
                    injectDependencies((VodkaTarget)target);
                } catch (Exception e) {
                    // Rethrown unchecked because this override declares no checked exceptions.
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
                new StringBuilder().append(target.getClass()).append(" implements VodkaTarget but not annotated as "
                        + "@VodkaMixture, are you sure it's ready for vodka execution?");
            }
        }
        // Dependencies are set before the request is handed on, so they exist when the execution
        // method runs.
        super.a(request, requestListeners);
    }

    /**
     * Synchronized on the service, so concurrent injections do not interleave while they look up
     * and create providers.
     */
    public final synchronized void injectDependencies(final VodkaTarget target) throws Exception {
        VodkaTypeInfo typeInfo = VodkaRequest.findTypeInfo(target.getClass());
        Object[] dependencies = new Object[typeInfo.injections.length];
        // Dependencies are collected in the execution method's parameter order.
        for (int index = 0; index != dependencies.length; index++) {
            VodkaInjection injectionInfo = typeInfo.injections[index];
            Object dependency = getProvider(injectionInfo.provider(), injectionInfo.order()).provide();
            // Mismatches are rejected here rather than in Method.invoke. Primitive parameter types
            // never match, so parameters must be reference types.
            if (typeInfo.parameterTypes[index].isInstance(dependency)) {
                dependencies[index] = dependency;
            } else {
                throw new IllegalArgumentException(
                        target.getClass().getSimpleName() + " requires " + typeInfo.parameterTypes[index].getSimpleName()
                                + " but got " + dependency.getClass().getSimpleName() + ".");
            }
        }
        target.setDependency(dependencies);
    }
}
