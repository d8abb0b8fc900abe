/*
 * Creates a RoboSpice SpiceManager for one service class on the first getManager call and starts
 * it against the attached context, whichever of getManager and attach runs first. start and stop
 * do nothing; destroy cancels pending requests and asks a started manager to stop.
 */
package com.privira.app.foundation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.SpiceService;

import java.lang.ref.WeakReference;

public final class SpiceServiceHolder implements ManagerProvider {

    private final Class<? extends SpiceService> serviceClass;

    private SpiceManager spiceManager;

    private boolean attached = false;

    /**
     * A weak reference, so the holder does not keep the context alive; if the context is
     * collected, getManager creates a manager that is not started.
     */
    private WeakReference<Context> contextRef;

    public SpiceServiceHolder(Class<? extends SpiceService> clz) {
        serviceClass = clz;
    }

    @Override
    public final
    @NonNull
    Object getManager() {
        if (spiceManager == null) {
            spiceManager = new SpiceManager(serviceClass);
            if (attached && contextRef.get() != null) {
                spiceManager.start(contextRef.get());
            }
        }
        return spiceManager;
    }

    @Override
    public final void attach(Context context) {
        attached = true;
        contextRef = new WeakReference<>(context);
        // The isStarted check keeps a second attach from starting the manager again.
        if (spiceManager != null && !spiceManager.isStarted()) {
            spiceManager.start(context);
        }
    }

    @Override
    public final void start() {}

    @Override
    public final void stop() {}

    @Override
    public final void destroy() {
        // The manager is kept after destroy; a later getManager returns it without starting it,
        // because attached is now false.
        attached = false;
        contextRef = null;

        if (spiceManager != null) {
            spiceManager.cancelAllRequests();
            if (spiceManager.isStarted()) {
                spiceManager.shouldStop();
            }
        }
    }

}
