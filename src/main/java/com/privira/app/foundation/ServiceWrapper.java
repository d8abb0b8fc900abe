package com.privira.app.foundation;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Lets a plain object sit in a ServiceContainer: it takes no part in the lifecycle, and the
 * container hands out the object itself.
 */
final class ServiceWrapper implements ManagerProvider {

    private final Object service;

    ServiceWrapper(Object service) {
        this.service = service;
    }

    @Override
    public final @NonNull Object getManager() {
        return service;
    }

    @Override
    public final void attach(Context context) {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void destroy() {
    }
}
