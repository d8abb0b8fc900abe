/*
 * Base request whose work lives in one method marked @Execution; loadDataFromNetwork calls that
 * method reflectively with the array that VodkaService.injectDependencies passed to setDependency.
 * Reflection results are built once per class and kept in a static map, so a malformed class fails
 * with IllegalArgumentException on its first lookup. Each execution parameter names its provider
 * through @VodkaInjection, either directly or through one of the nested marker annotations, which
 * tells the service what to inject at each index.
 */
package com.privira.foundation.vodka;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestCancellationListener;
import com.privira.foundation.vodka.provider.CacheManagerProvider;
import com.privira.foundation.vodka.provider.ContextProvider;
import com.privira.foundation.vodka.provider.ExecutorProvider;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class VodkaRequest<RESULT> extends SpiceRequest<RESULT> implements VodkaTarget {

    /**
     * Marks the method that runs a vodka request; its parameters are injected.
     */
    @Inherited
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Execution {
    }

    /**
     * Marks an execution parameter to be injected from {@link CacheManagerProvider}.
     */
    @VodkaInjection(provider = CacheManagerProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CacheManagerService {
    }

    /**
     * Marks an execution parameter to be injected from {@link ContextProvider}.
     */
    @VodkaInjection(provider = ContextProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ContextService {
    }

    /**
     * Marks an execution parameter to be injected from {@link ExecutorProvider}.
     */
    @VodkaInjection(provider = ExecutorProvider.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ExecutorService {
    }

    /**
     * Shared by every request class and guarded by the static synchronized methods that read and
     * fill it.
     */
    private static Map<Class<?>, VodkaTypeInfo> typeInfoCache = new HashMap<Class<?>, VodkaTypeInfo>();

    private static synchronized VodkaTypeInfo createTypeInfo(final Class<?> clazz) {
        Method execution = null;
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Execution.class)) {
                if (execution != null) {
                    throw new IllegalArgumentException(clazz.getSimpleName()
                            + " must have only 1 method annotated with @Executor to be executable.");
                }
                execution = method;
            }
        }
        if (execution == null) {
            throw new IllegalArgumentException(clazz.getSimpleName()
                    + " must has a method annotated with @Executor to be executable.");
        }

        final Class[] parameterTypes = execution.getParameterTypes();

        // Parallel to parameterTypes: injections[i] describes how to obtain the argument for
        // parameter i. Example: execute(@ContextService Context c) yields [Context] and the
        // ContextProvider injection with order 0.
        final VodkaInjection[] injections = new VodkaInjection[parameterTypes.length];

        final Annotation[][] parameterAnnotations = execution.getParameterAnnotations();
        for (int i = 0; i != injections.length; i++) {
            VodkaInjection injection = null;
            final Annotation[] annotations = parameterAnnotations[i];
            // A parameter qualifies through @VodkaInjection itself or through an annotation
            // carrying it, such as @VodkaRequest.ContextService. The first match wins.
            for (Annotation annotation : annotations) {
                if (annotation instanceof VodkaInjection) {
                    injection = (VodkaInjection)annotation;
                    break;
                }
                final VodkaInjection injectionMeta = annotation.annotationType().getAnnotation(VodkaInjection.class);
                if (injectionMeta != null) {
                    injection = injectionMeta;
                    break;
                }
            }
            if (injection == null) {
                throw new IllegalArgumentException(
                        clazz.getSimpleName() + " must have every parameter annotated with @VodkaInjector of provider information");
            }
            injections[i] = injection;
        }
        final Class<?> returnType = execution.getReturnType();

        return new VodkaTypeInfo(execution, parameterTypes, injections, returnType);
    }

    /**
     * Requests that override loadDataFromNetwork instead of declaring an execution method take no
     * injection.
     */
    static boolean declaresExecution(final Class<?> clazz) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Execution.class)) {
                return true;
            }
        }
        return false;
    }

    static synchronized VodkaTypeInfo findTypeInfo(final Class<?> clazz) {
        // A class whose createTypeInfo throws is never stored, so each later lookup retries and
        // throws again.
        if (!typeInfoCache.containsKey(clazz)) {
            typeInfoCache.put(clazz, createTypeInfo(clazz));
        }
        return typeInfoCache.get(clazz);
    }

    /**
     * The parameters must follow the execution method's parameter order, as built by
     * injectDependencies.
     */
    public static <T> T runVodkaExecution(final Object object, final Object... parameters) throws Exception {
        final VodkaTypeInfo typeInfo = findTypeInfo(object.getClass());
        try {
            return (T)typeInfo.method.invoke(object, parameters);
        } catch (InvocationTargetException exception) {
            final Throwable target = exception.getTargetException();
            if (target instanceof Error) {
                throw (Error)target;
            }
            throw (Exception)target;
        }
    }

    public VodkaRequest(final Class<RESULT> clazz) {
        super(clazz);
    }

    /**
     * Set through setDependency, in the order of the execution method's parameters.
     */
    private Object[] dependencies;

    public void setDependency(final Object... dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public RESULT loadDataFromNetwork() throws Exception {
        return runVodkaExecution(this, dependencies);
    }

    /**
     * VodkaService copies this value into the queued request's offline flag; subclasses may
     * override it to return false.
     */
    public boolean isOffline() {
        return true;
    }

    @Override
    public void setRequestCancellationListener(RequestCancellationListener requestCancellationListener) {
        super.setRequestCancellationListener(requestCancellationListener);
    }
}
