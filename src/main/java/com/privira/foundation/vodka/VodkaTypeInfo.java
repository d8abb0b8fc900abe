/*
 * Holds the reflected facts about one class's @Execution method: the method itself, its parameter
 * types, the injection found for each parameter at the same index, and its return type.
 */
package com.privira.foundation.vodka;

import java.lang.reflect.Method;

final class VodkaTypeInfo {
    final Method method;
    final Class<?>[] parameterTypes;
    final VodkaInjection[] injections;
    final Class<?> returnType;

    VodkaTypeInfo(final Method method, final Class<?>[] parameterTypes, final VodkaInjection[] injections, final Class<?> returnType) {
        this.method = method;
        this.parameterTypes = parameterTypes;
        this.injections = injections;
        this.returnType = returnType;
    }
}
