/*
 * Registry of named lifecycle components that passes its own attach, start, stop and destroy calls
 * on to every entry. It remembers the last phase reached, so a component registered late is first
 * brought up to that phase. getService unwraps ManagerProvider entries to their manager.
 */
package com.privira.app.foundation;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class ServiceContainer implements LifecycleComponent {

    private Context context;

    /* STATE CODE: 0: new, 1: attached, 2: started, 3: stopped, 4: destroyed */
    private int state = 0;

    /**
     * A HashMap, so the order in which components receive lifecycle calls is not specified.
     */
    private final Map<String, LifecycleComponent> services = new HashMap<>();

    @Override
    public final void attach(Context context) {
        this.context = context;
        for (LifecycleComponent service : services.values()) {
            service.attach(this.context);
        }
        state = 1;
    }

    @Override
    public final void start() {
        for (LifecycleComponent service : services.values()) {
            service.start();
        }
        state = 2;
    }

    @Override
    public final void stop() {
        for (LifecycleComponent service : services.values()) {
            service.stop();
        }
        state = 3;
    }

    @Override
    public final void destroy() {
        for (LifecycleComponent service : services.values()) {
            service.destroy();
        }
        // The context is released so that later registrations cannot reach it; any register call
        // now throws.
        this.context = null;
        state = 4;
    }

    public final void register(String key, LifecycleComponent service) {
        // A component registered while started is attached and started; one registered while
        // stopped is only attached and is started on the next start(); in state 0 nothing runs
        // until attach.
        switch (state) {
            case 0:
                break;

            case 1:
                service.attach(context);
                break;

            case 2:
                service.attach(context);
                service.start();
                break;

            case 3:
                service.attach(context);
                break;

            case 4:
                throw new IllegalStateException("Cannot add application service to a destroyed agent.");
        }

        // A duplicate key replaces the earlier entry, which then receives no further lifecycle
        // calls.
        services.put(key, service);
    }

    public final void register(String key, Object service) {
        register(key, new ServiceWrapper(service));
    }

    public final Object getService(String key) {
        Object ret = services.get(key);
        // Lookups of a missing key return null.
        if (ret instanceof ManagerProvider) return ((ManagerProvider) ret).getManager();
        return ret;
    }

}
